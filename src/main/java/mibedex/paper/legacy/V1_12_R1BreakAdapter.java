/*
 * Converts Bukkit players, worlds and blocks to v1_12_R1 handles and reads the block state at a
 * position built from the block's coordinates. canPlan compares break progress with the start
 * block, and breakFast removes a block through the native hooks. damageTool damages the held item
 * only while it still matches the expected tool. No state is kept between calls.
 */
package mibedex.paper.legacy;

import net.minecraft.server.v1_12_R1.BlockPosition;
import net.minecraft.server.v1_12_R1.Blocks;
import net.minecraft.server.v1_12_R1.EnchantmentManager;
import net.minecraft.server.v1_12_R1.Enchantments;
import net.minecraft.server.v1_12_R1.EntityPlayer;
import net.minecraft.server.v1_12_R1.IBlockData;
import net.minecraft.server.v1_12_R1.TileEntity;
import net.minecraft.server.v1_12_R1.WorldServer;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.craftbukkit.v1_12_R1.CraftWorld;
import org.bukkit.craftbukkit.v1_12_R1.entity.CraftPlayer;
import org.bukkit.craftbukkit.v1_12_R1.inventory.CraftItemStack;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

final class V1_12_R1BreakAdapter implements LegacyBreakAdapter {
    @Override
    public boolean verifyLinkage() {
        // Referencing both classes forces them to load, so a mismatch surfaces here as a
        // LinkageError or as a false name check.
        return CraftPlayer.class.getName().endsWith("v1_12_R1.entity.CraftPlayer")
                && BlockPosition.class.getName().startsWith("net.minecraft.server.v1_12_R1.");
    }

    @Override
    public boolean canPlan(Player player, Block candidate, Block start, boolean requireCorrectTool) {
        EntityPlayer handle = ((CraftPlayer) player).getHandle();
        WorldServer world = ((CraftWorld) candidate.getWorld()).getHandle();
        BlockPosition candidatePosition = position(candidate);
        BlockPosition startPosition = position(start);
        IBlockData candidateState = world.getType(candidatePosition);
        IBlockData startState = world.getType(startPosition);
        if (requireCorrectTool && !handle.hasBlock(candidateState)) return false;

        float candidateProgress = candidateState.getBlock()
                .getDamage(candidateState, handle, world, candidatePosition);
        float startProgress = startState.getBlock()
                .getDamage(startState, handle, world, startPosition);
        // Both values must be positive, so a zero-progress block is never planned. The candidate
        // must break at least as fast as the start within 0.00001: a start of 0.05 with a
        // candidate of 0.0499995 passes, while a candidate of 0.04 fails.
        return candidateProgress > 0.0F
                && startProgress > 0.0F
                && candidateProgress + 0.00001F >= startProgress;
    }

    @Override
    public int defaultExperience(Player player, Block block, ItemStack tool) {
        EntityPlayer handle = ((CraftPlayer) player).getHandle();
        WorldServer world = ((CraftWorld) block.getWorld()).getHandle();
        BlockPosition position = position(block);
        IBlockData state = world.getType(position);
        net.minecraft.server.v1_12_R1.Block nativeBlock = state.getBlock();
        net.minecraft.server.v1_12_R1.ItemStack nativeTool = CraftItemStack.asNMSCopy(tool);
        // hasBlock is asked of the player handle, not of the tool argument, while the enchantment
        // levels below come from the tool copy.
        if (!handle.hasBlock(state)) return 0;
        if (nativeBlock.o()
                && EnchantmentManager.getEnchantmentLevel(Enchantments.SILK_TOUCH, nativeTool) > 0) {
            return 0;
        }
        int fortune = EnchantmentManager.getEnchantmentLevel(Enchantments.LOOT_BONUS_BLOCKS, nativeTool);
        // The Fortune level feeds getExpDrop, and a negative result is clamped to 0.
        return Math.max(0, nativeBlock.getExpDrop(world, state, fortune));
    }

    @Override
    public boolean breakFast(Player player, Block block, ItemStack tool, boolean dropItems) {
        EntityPlayer handle = ((CraftPlayer) player).getHandle();
        WorldServer world = ((CraftWorld) block.getWorld()).getHandle();
        BlockPosition position = position(block);
        IBlockData state = world.getType(position);
        net.minecraft.server.v1_12_R1.Block nativeBlock = state.getBlock();
        if (nativeBlock == Blocks.AIR) return false;

        // The tile entity is read before removal, so the drop call still receives it once the
        // position is air.
        TileEntity tile = world.getTileEntity(position);
        // Run the block's pre-break hook while the state still exists, then remove it,
        // run the post-break hook and, if allowed, spawn the drops.
        nativeBlock.a(world, position, state, handle);
        boolean removed = world.setAir(position);
        // If setAir fails, the pre-break hook has already run, but no post-break hook or drops
        // follow.
        if (!removed) return false;

        nativeBlock.postBreak(world, position, state);
        if (dropItems && handle.hasBlock(state)) {
            net.minecraft.server.v1_12_R1.ItemStack nativeTool = CraftItemStack.asNMSCopy(tool);
            nativeBlock.a(world, handle, position, state, tile, nativeTool);
        }
        return true;
    }

    @Override
    public void damageTool(Player player, ItemStack expectedTool, int rawDamage) {
        if (rawDamage <= 0 || expectedTool == null || expectedTool.getType() == Material.AIR) return;
        ItemStack current = player.getInventory().getItemInMainHand();
        // A durability change alone does not count as switching tools.
        if (!sameToolIgnoringDamage(current, expectedTool)) return;

        EntityPlayer handle = ((CraftPlayer) player).getHandle();
        // Damage is applied to the stack read from the player handle rather than to expectedTool.
        net.minecraft.server.v1_12_R1.ItemStack nativeTool = handle.getItemInMainHand();
        if (!nativeTool.isEmpty()) nativeTool.damage(rawDamage, handle);
    }

    /**
     * Clones get durability 0 and amount 1, so a pickaxe at durability 10 matches the same
     * pickaxe at 12.
     */
    private static boolean sameToolIgnoringDamage(ItemStack first, ItemStack second) {
        if (first == null || second == null || first.getType() != second.getType()) return false;
        ItemStack normalizedFirst = first.clone();
        ItemStack normalizedSecond = second.clone();
        normalizedFirst.setDurability((short) 0);
        normalizedSecond.setDurability((short) 0);
        normalizedFirst.setAmount(1);
        normalizedSecond.setAmount(1);
        // isSimilar still compares item meta, so a renamed or differently enchanted pickaxe does
        // not match.
        return normalizedFirst.isSimilar(normalizedSecond);
    }

    private static BlockPosition position(Block block) {
        return new BlockPosition(block.getX(), block.getY(), block.getZ());
    }
}
