package org.bukkit.craftbukkit.v1_12_R1;

import net.minecraft.server.v1_12_R1.WorldServer;

/** Stand-in, its own server-side world. */
public class CraftWorld extends WorldServer {
    public WorldServer getHandle() { return this; }
}
