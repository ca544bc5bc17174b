/*
 * Holds an arbitrary double for numbers that the digit items cannot represent. The value is stored
 * in custom data under number_value and read back by getValue, both for the tooltip and for other
 * callers.
 */
package com.melrarix.item.custom;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.CustomData;

public class GenericNumberItem extends Item {

    public GenericNumberItem(Properties properties) {
        super(properties.stacksTo(1));
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltipComponents, TooltipFlag tooltipFlag) {
        double value = getValue(stack);

        tooltipComponents.add(Component.literal("Value: " + value).withStyle(ChatFormatting.GOLD));

        super.appendHoverText(stack, context, tooltipComponents, tooltipFlag);
    }

    public static double getValue(ItemStack stack) {
        // getOrDefault with CustomData.EMPTY avoids a null check, and a stack with no stored value
        // reads as 0.
        CustomData customData = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY);

        if (customData.contains("number_value")) {
            return customData.copyTag().getDouble("number_value");
        }

        return 0D;
    }

    public static void setValue(ItemStack stack, double value) {
        CustomData.update(DataComponents.CUSTOM_DATA, stack, tag -> {
            // update keeps any other custom-data keys and only overwrites number_value.
            tag.putDouble("number_value", value);
        });

        // Also renames the stack to the value through String.valueOf, so 10 shows as "10.0" and
        // 3.5 as "3.5".
        stack.set(DataComponents.CUSTOM_NAME, Component.literal(String.valueOf(value)));
    }
}
