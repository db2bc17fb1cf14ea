package org.bukkit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.inventory.ItemStack;

/** Stand-in: air where no block is set. */
public class World {
    public final List<ItemStack> dropped = new ArrayList<>();
    private final Map<List<Integer>, Block> blocks = new HashMap<>();

    public int getMaxHeight() { return 256; }
    /**
     * Only records the item; no entity spawns, unlike Bukkit.
     */
    public void dropItemNaturally(Block location, ItemStack item) { dropped.add(item); }

    public Block getBlockAt(int x, int y, int z) {
        return blocks.computeIfAbsent(Arrays.asList(x, y, z), position -> new Block(this, x, y, z));
    }
}
