package net.minecraft.server.v1_12_R1;

/** Stand-in. */
public final class BlockPosition {
    public final int x, y, z;
    public BlockPosition(int x, int y, int z) { this.x = x; this.y = y; this.z = z; }
}
