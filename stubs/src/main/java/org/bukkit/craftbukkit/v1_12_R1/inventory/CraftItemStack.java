package org.bukkit.craftbukkit.v1_12_R1.inventory;

import org.bukkit.inventory.ItemStack;

/** Stand-in. */
public final class CraftItemStack {
    /**
     * Returns a Bukkit clone, where the server builds a new server-side stack.
     */
    public static net.minecraft.server.v1_12_R1.ItemStack asNMSCopy(ItemStack stack) { return stack.clone(); }
}
