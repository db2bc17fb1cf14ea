package org.bukkit.craftbukkit.v1_12_R1;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.function.Consumer;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_12_R1.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.plugin.messaging.PluginMessageListener;

/** Stand-in for the server, its own plugin manager and messenger; main is the example host. */
public class CraftServer {
    public final List<Consumer<BlockBreakEvent>> listeners = new ArrayList<>();
    private final Map<String, PluginMessageListener> channels = new HashMap<>();

    public CraftServer() { Bukkit.server = this; }
    public CraftServer getPluginManager() { return this; }
    public CraftServer getMessenger() { return this; }
    /**
     * Runs every listener in insertion order, with no priorities and no skipping of cancelled
     * events, unlike Bukkit's plugin manager.
     */
    public void callEvent(BlockBreakEvent event) { listeners.forEach(listener -> listener.accept(event)); }
    /**
     * Only clears the flag; Bukkit would also call onDisable and unregister the plug-in's channels
     * and listeners.
     */
    public void disablePlugin(JavaPlugin plugin) { plugin.setEnabled(false); }

    public void registerIncomingPluginChannel(JavaPlugin plugin, String channel, PluginMessageListener listener) {
        channels.put(channel, listener);
    }

    public void dispatchIncomingMessage(Player player, String channel, byte[] message) {
        if (channels.containsKey(channel)) channels.get(channel).onPluginMessageReceived(channel, player, message);
    }

    public static void main(String[] args) throws Exception {
        CraftServer server = new CraftServer();
        Properties description = new Properties();
        description.load(CraftServer.class.getResourceAsStream("/plugin.yml"));
        ((JavaPlugin) Class.forName(description.getProperty("main")).newInstance()).onEnable();
        CraftWorld world = new CraftWorld();
        for (int x = 0; x < 4; x++) world.getBlockAt(x, 64, 0).setType(x == 0 ? Material.STONE : Material.COAL_ORE);
        CraftPlayer player = new CraftPlayer(world);
        player.slots[0] = new ItemStack(Material.DIAMOND_PICKAXE);
        server.dispatchIncomingMessage(player, "mibedex", ByteBuffer.allocate(14).putInt(2).putInt(64).putInt(0).array());
        for (int x = 0; x < 4; x++) System.out.println("block " + x + " 64 0: " + world.getBlockAt(x, 64, 0).getType());
        for (ItemStack slot : player.slots) if (slot != null) System.out.println(slot.getType() + " damage " + slot.getDurability());
        System.out.println("experience: " + player.exp);
    }
}
