package com.melrarix.item.custom;

import com.melrarix.block.entity.EquationComparatorBlockEntity;
import com.melrarix.item.ModItems;
import com.melrarix.util.MathEvaluator;
import com.melrarix.world.GlobalVariables;

import net.minecraft.ChatFormatting;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.level.Level;

/**
 * The variables x, n and t and the coordinates of a player. A function chip used on one of them
 * changes its value in the world.
 */
public class VariableItem extends Item {

    public VariableItem(Properties properties) {
        super(properties);
    }

    /**
     * A coordinate item is bound to whoever uses it: its OwnerUUID names the player whose
     * position it reads and moves.
     */
    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand usedHand) {
        ItemStack stack = player.getItemInHand(usedHand);
        if (level.isClientSide || !EquationComparatorBlockEntity.isPosVariable(stack)) return InteractionResultHolder.pass(stack);

        CustomData.update(DataComponents.CUSTOM_DATA, stack, tag -> tag.putUUID("OwnerUUID", player.getUUID()));
        player.displayClientMessage(Component.literal("Bound to " + player.getGameProfile().getName()).withStyle(ChatFormatting.GREEN), true);
        return InteractionResultHolder.success(stack);
    }

    /**
     * Applies the formula to the variable's world value: x and t become f(x) and f(t), and a
     * coordinate item moves its owner (or, unbound or offline, the user) so that the coordinate
     * becomes f of it. n has no world value. The player is told the new value or the error.
     */
    public static void executeWorldManipulation(ItemStack variableStack, String formula, ServerLevel level, Player player) {
        if (variableStack.is(ModItems.VARIABLE_N.get())) {
            player.displayClientMessage(Component.literal("n has no world value").withStyle(ChatFormatting.GRAY), true);
            return;
        }
        try {
            GlobalVariables vars = GlobalVariables.get(level);
            double result;
            if (variableStack.is(ModItems.VARIABLE_X.get())) {
                result = MathEvaluator.evaluate(formula, vars.getX());
                vars.setX(result, level);
            } else if (variableStack.is(ModItems.VARIABLE_T.get())) {
                result = MathEvaluator.evaluate(formula, vars.getT());
                vars.setT(result, level);
            } else {
                CompoundTag tag = variableStack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();
                Player owner = tag.contains("OwnerUUID") ? level.getServer().getPlayerList().getPlayer(tag.getUUID("OwnerUUID")) : null;
                Player target = owner != null ? owner : player;
                double x = target.getX(), y = target.getY(), z = target.getZ();
                if (variableStack.is(ModItems.COORDINATE_X.get())) result = x = MathEvaluator.evaluate(formula, x);
                else if (variableStack.is(ModItems.COORDINATE_Y.get())) result = y = MathEvaluator.evaluate(formula, y);
                else result = z = MathEvaluator.evaluate(formula, z);
                target.teleportTo(x, y, z);
            }
            player.displayClientMessage(Component.literal(variableStack.getHoverName().getString() + " = " + result).withStyle(ChatFormatting.GREEN), true);
        } catch (Exception e) {
            player.displayClientMessage(Component.literal("ERROR: " + e.getMessage()).withStyle(ChatFormatting.RED), true);
        }
    }
}
