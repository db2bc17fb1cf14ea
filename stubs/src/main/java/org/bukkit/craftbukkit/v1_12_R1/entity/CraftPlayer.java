package org.bukkit.craftbukkit.v1_12_R1.entity;

import net.minecraft.server.v1_12_R1.EntityPlayer;

import org.bukkit.World;

/** Stand-in, its own server-side player. */
public class CraftPlayer extends EntityPlayer {
    public CraftPlayer(World world) { super(world); }
    public EntityPlayer getHandle() { return this; }
}
