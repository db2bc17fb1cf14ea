package org.bukkit.inventory;

import net.minecraft.server.v1_12_R1.EntityPlayer;

import org.bukkit.Material;

/** Stand-in, its own server-side stack. */
public class ItemStack implements net.minecraft.server.v1_12_R1.ItemStack {
    private final Material type;
    private int amount = 1;
    private short durability;

    public ItemStack(Material type) { this.type = type; }
    public Material getType() { return type; }
    public int getAmount() { return amount; }
    public void setAmount(int amount) { this.amount = amount; }
    public short getDurability() { return durability; }
    public void setDurability(short durability) { this.durability = durability; }
    public boolean isSimilar(ItemStack other) { return type == other.type && durability == other.durability; }
    public boolean isEmpty() { return type == Material.AIR; }
    /**
     * Adds to durability with no unbreaking check and no breaking at full wear, unlike the server.
     */
    public void damage(int amount, EntityPlayer player) { durability += amount; }

    public ItemStack clone() {
        ItemStack copy = new ItemStack(type);
        copy.amount = amount;
        copy.durability = durability;
        return copy;
    }
}
