package net.minecraft.server.v1_12_R1;

import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;

/** Stand-in: the server-side view of a world. */
public class WorldServer extends World {
    public IBlockData getType(BlockPosition position) { return at(position).getType(); }
    /**
     * Gives null here even for blocks with tile entities.
     */
    public TileEntity getTileEntity(BlockPosition position) { return null; }
    public boolean setAir(BlockPosition position) { at(position).setType(Material.AIR); return true; }
    private Block at(BlockPosition position) { return getBlockAt(position.x, position.y, position.z); }
}
