package net.minecraft.server.v1_12_R1;

import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.entity.Player;

/** Stand-in: the server-side view of a player. */
public class EntityPlayer extends Player {
    public EntityPlayer(World world) { super(world); }
    /**
     * Decided by the stub material rule, not the server's tool check.
     */
    public boolean hasBlock(IBlockData state) { return ((Material) state).harvestedBy(getItemInMainHand().getType()); }
}
