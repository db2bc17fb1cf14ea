package net.minecraft.server.v1_12_R1;

/** Stand-in for a server-side block, whose break hooks do nothing. */
public interface Block {
    float getDamage(IBlockData state, EntityPlayer player, WorldServer world, BlockPosition position);
    default boolean o() { return true; }
    int getExpDrop(WorldServer world, IBlockData state, int fortune);
    default void a(WorldServer world, BlockPosition position, IBlockData state, EntityPlayer player) {}
    default void postBreak(WorldServer world, BlockPosition position, IBlockData state) {}
    /**
     * On the server this hook drops the broken block's items and tires the player; here it does
     * nothing.
     */
    default void a(WorldServer world, EntityPlayer player, BlockPosition position, IBlockData state, TileEntity tile,
            ItemStack tool) {}
}
