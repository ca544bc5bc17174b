// Stand-in for Minecraft 1.21.1 (not the game's code): a player placing a block.
package net.minecraft.world.item.context;

import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.BlockHitResult;

public class BlockPlaceContext {
    private final Player player;

    public BlockPlaceContext(Player player, InteractionHand hand, ItemStack itemStack, BlockHitResult hitResult) { this.player = player; }

    /** The way the placing player looks. */
    public Direction getHorizontalDirection() { return player.getDirection(); }
}
