package net.minecraft.server.v1_12_R1;

/** Stand-in. */
public final class Enchantments {
    /**
     * Plain strings here, unlike the server's enchantment objects.
     */
    public static final Object SILK_TOUCH = "silk_touch", LOOT_BONUS_BLOCKS = "fortune";
}
