package net.minecraft.server.v1_12_R1;

/** Stand-in. */
public interface ItemStack {
    boolean isEmpty();
    void damage(int amount, EntityPlayer player);
}
