/*
 * Sends requests to the legacy plug-in through the stub server and checks each result as one
 * string: the types of a row of four blocks at height 64, then the player's total experience. The
 * server field is created first, so it is the server Bukkit.getServer() returns unless a test
 * builds another.
 */
package mibedex.paper.legacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.nio.ByteBuffer;
import java.util.Arrays;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_12_R1.CraftServer;
import org.bukkit.craftbukkit.v1_12_R1.CraftWorld;
import org.bukkit.craftbukkit.v1_12_R1.entity.CraftPlayer;
import org.bukkit.inventory.ItemStack;
import org.junit.Test;

/** A client's requests to the plug-in on the stand-in server. */
public class LegacyMibedexPluginTest {
    private static final String UNTOUCHED = "STONE COAL_ORE COAL_ORE COAL_ORE 0";
    private final CraftServer server = new CraftServer();
    private final CraftWorld world = new CraftWorld();
    private final CraftPlayer player = new CraftPlayer(world);
    private final LegacyMibedexPlugin plugin = new LegacyMibedexPlugin();

    /** Stone at x 0, coal ore at x 1 to 3, a request for x 2; gives the row and the experience. */
    private String mine(Material held, int requireTool, int length) {
        plugin.onEnable();
        for (int x = 0; x < 4; x++) world.getBlockAt(x, 64, 0).setType(x == 0 ? Material.STONE : Material.COAL_ORE);
        player.slots[0] = new ItemStack(held);
        // Byte 12 holds the require-tool flag and byte 13, the respect-harvest-level flag, stays
        // zero; a length of 13 leaves the request one byte short, so the plug-in ignores it.
        byte[] request = ByteBuffer.allocate(length).putInt(2).putInt(64).putInt(0).put((byte) requireTool).array();
        Bukkit.getServer().dispatchIncomingMessage(player, "mibedex", request);
        String row = "";
        for (int x = 0; x < 4; x++) row += world.getBlockAt(x, 64, 0).getType() + " ";
        return row + player.exp;
    }

    @Test
    public void anotherRevisionDisablesThePlugin() {
        // The anonymous subclass becomes Bukkit.server, so the plug-in is enabled on a server of
        // another class and is expected to disable itself.
        new CraftServer() {};
        assertEquals(UNTOUCHED, mine(Material.DIAMOND_PICKAXE, 0, 14));
        assertFalse(plugin.isEnabled());
    }

    @Test
    public void breaksTheVeinUnlessTheEventIsCancelled() {
        assertEquals("STONE AIR AIR AIR 3", mine(Material.DIAMOND_PICKAXE, 0, 14));
        assertEquals(3, player.slots[0].getDurability());
        assertEquals(Material.COAL_ORE, player.slots[3].getType());
        server.listeners.add(event -> event.setCancelled(event.getBlock().getX() == 3));
        // Experience carries over between calls: 3 from the first request plus 2 for the blocks at
        // x 1 and 2 gives 5.
        assertEquals("STONE AIR AIR COAL_ORE 5", mine(Material.DIAMOND_PICKAXE, 0, 14));
    }

    @Test
    public void requestsOutsideTheRulesBreakNothing() {
        assertEquals(UNTOUCHED, mine(Material.DIRT, 1, 14));
        assertEquals(UNTOUCHED, mine(Material.DIAMOND_PICKAXE, 0, 13));
    }

    @Test
    public void dropsThatDoNotFitFallAtTheBlock() {
        Arrays.fill(player.slots, new ItemStack(Material.DIRT));
        mine(Material.DIAMOND_PICKAXE, 0, 14);
        assertEquals(Material.COAL_ORE, world.dropped.get(2).getType());
    }
}
