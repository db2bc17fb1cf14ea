/*
 * Adapts the shared Mibedex plugin base to a 1.12.2 CraftBukkit server. validateRuntime checks the
 * implementation package and builds a V1_12_R1BreakAdapter, and the planning, experience, breaking
 * and tool-damage hooks forward to it. The adapter field is set only inside validateRuntime, so
 * those hooks depend on it having run first.
 */
package mibedex.paper.legacy;

import mibedex.paper.common.AbstractMibedexPlugin;

import java.util.Collection;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.inventory.ItemStack;

public final class LegacyMibedexPlugin extends AbstractMibedexPlugin {
    private LegacyBreakAdapter adapter;

    @Override
    protected String channelName() {
        return "mibedex";
    }

    @Override
    protected String endpointBuild() {
        return "mibedex-bukkit-1.12.2";
    }

    @Override
    protected boolean validateRuntime() {
        // The server class lives in a versioned package, such as org.bukkit.craftbukkit.v1_12_R1,
        // so the suffix identifies the internals release.
        String implementationPackage = Bukkit.getServer().getClass().getPackage().getName();
        if (!implementationPackage.endsWith(".v1_12_R1")) {
            getLogger().severe("This Mibedex endpoint is version-locked to CraftBukkit-compatible v1_12_R1; found "
                    + implementationPackage);
            return false;
        }
        try {
            // Building the adapter loads v1_12_R1 classes; if they are missing, the JVM raises a
            // LinkageError, which is caught below and reported as a failed validation.
            adapter = new V1_12_R1BreakAdapter();
            return adapter.verifyLinkage();
        } catch (LinkageError incompatible) {
            getLogger().severe("Could not link the required v1_12_R1 player-break transaction: "
                    + incompatible.toString());
            return false;
        }
    }

    @Override
    protected int minimumWorldHeight(World world) {
        return 0;
    }

    @Override
    protected boolean isAir(Block block) {
        return block.getType() == Material.AIR;
    }

    @Override
    protected Object stateFingerprint(Block block) {
        // The data byte is masked to 0 to 255, so a block with data 1 yields STONE:1, and two
        // blocks match only when both type and data agree.
        return block.getType().name() + ':' + (block.getData() & 0xff);
    }

    @Override
    protected boolean canPlanBlock(Player player, Block candidate, Block start, EndpointSettingsView settings) {
        return adapter.canPlan(player, candidate, start,
                settings.requireTool() || settings.respectHarvestLevel());
    }

    @Override
    protected int defaultExperience(Player player, Block block, ItemStack tool) {
        return adapter.defaultExperience(player, block, tool);
    }

    @Override
    protected boolean breakFast(Player player, Block block, ItemStack tool, boolean dropItems) {
        return adapter.breakFast(player, block, tool, dropItems);
    }

    @Override
    protected void damageTool(Player player, ItemStack expectedTool, int rawDamage) {
        adapter.damageTool(player, expectedTool, rawDamage);
    }

    @Override
    protected void collectAuthorizedDrops(BlockBreakEvent event) {
        // Drops are redirected only when the event would otherwise drop items. Clearing the flag
        // stops the world drop, so the items are not given twice.
        if (!event.isDropItems()) return;
        Player player = event.getPlayer();
        Block block = event.getBlock();
        Collection<ItemStack> drops = block.getDrops(player.getInventory().getItemInMainHand());
        event.setDropItems(false);
        for (ItemStack drop : drops) {
            // Null, empty and air entries are skipped. Whatever does not fit, such as 6 of 10
            // cobblestone when there is room for 4, is dropped at the block.
            if (drop == null || drop.getAmount() <= 0 || drop.getType() == Material.AIR) continue;
            Map<Integer, ItemStack> leftovers = player.getInventory().addItem(drop.clone());
            for (ItemStack leftover : leftovers.values()) {
                if (leftover != null && leftover.getAmount() > 0) {
                    block.getWorld().dropItemNaturally(block.getLocation(), leftover);
                }
            }
        }
    }
}
