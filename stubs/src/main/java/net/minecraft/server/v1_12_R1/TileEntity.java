package net.minecraft.server.v1_12_R1;

/** Stand-in. */
public final class TileEntity {}
