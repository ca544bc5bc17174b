package com.melrarix.item.custom;

import com.melrarix.client.MelrarixClient;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Opens the Creative Calculator screen on the client.
 */
public class CalculatorItem extends Item {

    public CalculatorItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand usedHand) {
        // The client class is reached only on the client side, so a dedicated server never loads it.
        if (level.isClientSide) MelrarixClient.openCalculator();
        return InteractionResultHolder.sidedSuccess(player.getItemInHand(usedHand), level.isClientSide);
    }
}
