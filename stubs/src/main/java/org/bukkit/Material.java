package org.bukkit;

import net.minecraft.server.v1_12_R1.Block;
import net.minecraft.server.v1_12_R1.BlockPosition;
import net.minecraft.server.v1_12_R1.EntityPlayer;
import net.minecraft.server.v1_12_R1.IBlockData;
import net.minecraft.server.v1_12_R1.WorldServer;

/** Stand-in: each material is its own server-side block and state; only a pickaxe harvests all. */
public enum Material implements Block, IBlockData {
    AIR(0), STONE(1.5F), COAL_ORE(3), DIRT(0.5F), DIAMOND_PICKAXE(0);

    private final float hardness;

    Material(float hardness) { this.hardness = hardness; }
    public boolean harvestedBy(Material tool) { return this == DIRT || tool == DIAMOND_PICKAXE; }
    public Block getBlock() { return this; }
    public int getExpDrop(WorldServer world, IBlockData state, int fortune) { return this == COAL_ORE ? 1 : 0; }

    public float getDamage(IBlockData state, EntityPlayer player, WorldServer world, BlockPosition position) {
        boolean harvestable = player.hasBlock(this);
        // Dig speed is fixed at 8 or 1, unlike the server's tool- and effect-based speed; for
        // example, stone with a pickaxe gives 8/1.5/30 ≈ 0.18.
        return (harvestable && this != DIRT ? 8 : 1) / hardness / (harvestable ? 30 : 100);
    }
}
