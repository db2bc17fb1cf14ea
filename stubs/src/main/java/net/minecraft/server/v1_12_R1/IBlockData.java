package net.minecraft.server.v1_12_R1;

/** Stand-in. */
public interface IBlockData {
    Block getBlock();
}
