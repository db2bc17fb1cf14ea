package mibedex.paper.common;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.plugin.messaging.PluginMessageListener;

/**
 * Endpoint shared by every server version: plans the blocks that a client's request asks for and
 * breaks them through block-break events, leaving version-specific work to the subclass.
 */
public abstract class AbstractMibedexPlugin extends JavaPlugin implements PluginMessageListener {
    /** The start block's x, y and z as big-endian ints, then a require-tool and a respect-harvest-level byte. */
    private static final int REQUEST_LENGTH = 14;
    private static final int MAX_PLANNED_BLOCKS = 64;

    /** Read-only view of the settings of one request. */
    protected static final class EndpointSettingsView {
        private final byte[] request;

        private EndpointSettingsView(byte[] request) {
            this.request = request;
        }

        public boolean requireTool() {
            return request[12] != 0;
        }

        public boolean respectHarvestLevel() {
            return request[13] != 0;
        }
    }

    protected abstract String channelName();

    protected abstract String endpointBuild();

    protected abstract boolean validateRuntime();

    protected abstract int minimumWorldHeight(World world);

    protected abstract boolean isAir(Block block);

    protected abstract Object stateFingerprint(Block block);

    protected abstract boolean canPlanBlock(Player player, Block candidate, Block start, EndpointSettingsView settings);

    protected abstract int defaultExperience(Player player, Block block, ItemStack tool);

    protected abstract boolean breakFast(Player player, Block block, ItemStack tool, boolean dropItems);

    protected abstract void damageTool(Player player, ItemStack expectedTool, int rawDamage);

    protected abstract void collectAuthorizedDrops(BlockBreakEvent event);

    @Override
    public void onEnable() {
        if (!validateRuntime()) {
            getServer().getPluginManager().disablePlugin(this);
            return;
        }
        getServer().getMessenger().registerIncomingPluginChannel(this, channelName(), this);
        getLogger().info("Endpoint " + endpointBuild() + " listening on channel " + channelName());
    }

    @Override
    public void onPluginMessageReceived(String channel, Player player, byte[] message) {
        if (message.length != REQUEST_LENGTH) return;
        ByteBuffer request = ByteBuffer.wrap(message);
        Block start = player.getWorld().getBlockAt(request.getInt(), request.getInt(), request.getInt());
        EndpointSettingsView settings = new EndpointSettingsView(message);
        // One clone of the held tool stands for every block of the plan.
        ItemStack tool = player.getInventory().getItemInMainHand().clone();
        for (Block block : plan(player, start, settings)) {
            BlockBreakEvent event = new BlockBreakEvent(block, player);
            event.setExpToDrop(defaultExperience(player, block, tool));
            getServer().getPluginManager().callEvent(event);
            if (event.isCancelled()) continue;
            collectAuthorizedDrops(event);
            if (breakFast(player, block, tool, event.isDropItems())) {
                player.giveExp(event.getExpToDrop());
                damageTool(player, tool, 1);
            }
        }
    }

    /** The start block, then breadth-first the matching blocks among the 26 neighbours of each planned block. */
    private List<Block> plan(Player player, Block start, EndpointSettingsView settings) {
        World world = start.getWorld();
        Object fingerprint = stateFingerprint(start);
        List<Block> planned = new ArrayList<>();
        Set<Block> seen = new HashSet<>();
        List<Block> pending = new ArrayList<>();
        seen.add(start);
        pending.add(start);
        for (int next = 0; next < pending.size() && planned.size() < MAX_PLANNED_BLOCKS; next++) {
            Block block = pending.get(next);
            if (block.getY() < minimumWorldHeight(world) || block.getY() >= world.getMaxHeight() || isAir(block)
                    || !fingerprint.equals(stateFingerprint(block)) || !canPlanBlock(player, block, start, settings)) {
                continue;
            }
            planned.add(block);
            // Offsets -1 to 1 on each axis; the block itself is already seen.
            for (int i = 0; i < 27; i++) {
                Block neighbour = world.getBlockAt(block.getX() + i % 3 - 1, block.getY() + i / 3 % 3 - 1,
                        block.getZ() + i / 9 - 1);
                if (seen.add(neighbour)) pending.add(neighbour);
            }
        }
        return planned;
    }
}
