package net.minecraft.server.v1_12_R1;

/** Stand-in: no item carries enchantments. */
public final class EnchantmentManager {
    public static int getEnchantmentLevel(Object enchantment, ItemStack item) { return 0; }
}
