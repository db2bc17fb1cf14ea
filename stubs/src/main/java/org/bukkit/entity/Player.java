package org.bukkit.entity;

import java.util.Arrays;
import java.util.HashMap;

import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.inventory.ItemStack;

/** Stand-in: a player is his own inventory, slot 0 in the hand, null empty. */
public class Player {
    public final ItemStack[] slots = new ItemStack[9];
    public int exp;
    private final World world;

    public Player(World world) { this.world = world; }
    public World getWorld() { return world; }
    public Player getInventory() { return this; }
    public ItemStack getItemInMainHand() { return slots[0] == null ? new ItemStack(Material.AIR) : slots[0]; }
    public void giveExp(int amount) { exp += amount; }

    public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
        HashMap<Integer, ItemStack> leftovers = new HashMap<>();
        for (int i = 0; i < items.length; i++) {
            // Only fills empty slots, never merging with matching stacks as Bukkit does.
            int slot = Arrays.asList(slots).indexOf(null);
            if (slot < 0) leftovers.put(i, items[i]);
            else slots[slot] = items[i];
        }
        return leftovers;
    }
}
