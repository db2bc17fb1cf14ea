/*
 * Declares the version-specific operations the legacy plugin delegates to: a linkage check, block
 * planning, experience, direct breaking and tool damage.
 */
package mibedex.paper.legacy;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

interface LegacyBreakAdapter {
    boolean verifyLinkage();

    boolean canPlan(Player player, Block candidate, Block start, boolean requireCorrectTool);

    int defaultExperience(Player player, Block block, ItemStack tool);

    boolean breakFast(Player player, Block block, ItemStack tool, boolean dropItems);

    void damageTool(Player player, ItemStack expectedTool, int rawDamage);
}
