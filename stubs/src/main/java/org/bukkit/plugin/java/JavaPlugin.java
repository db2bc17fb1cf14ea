package org.bukkit.plugin.java;

import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.craftbukkit.v1_12_R1.CraftServer;

/** Stand-in. */
public abstract class JavaPlugin {
    /**
     * Starts true here; a real plugin reports false until the server enables it.
     */
    private boolean enabled = true;

    public void onEnable() {}
    public CraftServer getServer() { return Bukkit.server; }
    public Logger getLogger() { return Logger.getGlobal(); }
    public boolean isEnabled() { return enabled; }
    public void setEnabled(boolean enabled) { this.enabled = enabled; }
}
