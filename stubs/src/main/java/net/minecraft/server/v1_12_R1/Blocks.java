package net.minecraft.server.v1_12_R1;

import org.bukkit.Material;

/** Stand-in. */
public final class Blocks {
    /**
     * Here the Bukkit material itself; on the server a separate server-side block.
     */
    public static final Block AIR = Material.AIR;
}
