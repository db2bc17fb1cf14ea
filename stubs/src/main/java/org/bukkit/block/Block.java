package org.bukkit.block;

import java.util.Collection;
import java.util.Collections;

import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.inventory.ItemStack;

/** Stand-in: its world keeps one block for each position. */
public class Block {
    private final World world;
    private final int x, y, z;
    private Material type = Material.AIR;

    public Block(World world, int x, int y, int z) { this.world = world; this.x = x; this.y = y; this.z = z; }
    public Material getType() { return type; }
    public void setType(Material type) { this.type = type; }
    /**
     * Always 0 here, whereas Bukkit returns the block's data value.
     */
    public byte getData() { return 0; }
    public World getWorld() { return world; }
    public int getX() { return x; }
    public int getY() { return y; }
    public int getZ() { return z; }
    public Block getLocation() { return this; }

    public Collection<ItemStack> getDrops(ItemStack tool) {
        return type.harvestedBy(tool.getType()) ? Collections.singleton(new ItemStack(type)) : Collections.emptySet();
    }
}
