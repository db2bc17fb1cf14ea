package org.bukkit;

import org.bukkit.craftbukkit.v1_12_R1.CraftServer;

/** Stand-in. */
public final class Bukkit {
    /**
     * Assigned directly here; Bukkit allows a single setServer call.
     */
    public static CraftServer server;
    public static CraftServer getServer() { return server; }
}
