/*
 * Stores a sequence formula string in custom data under sequence_formula and shows it as a_n in
 * both the item name and the tooltip.
 */
package com.melrarix.item.custom;

import java.util.List;

import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.CustomData;

public class SequenceItem extends Item {
    public SequenceItem(Properties properties) {
        super(properties);
    }

    public static String getFormulaString(ItemStack stack) {
        CustomData customData = stack.get(DataComponents.CUSTOM_DATA);
        // With no custom data or no sequence_formula key, the getter falls back to "0".
        if (customData != null && customData.contains("sequence_formula")) {
            return customData.copyTag().getString("sequence_formula");
        }
        return "0"; // 기본값
    }

    public static void setFormulaString(ItemStack stack, String formula) {
        // update keeps any other custom-data keys and only overwrites sequence_formula.
        CustomData.update(DataComponents.CUSTOM_DATA, stack, tag -> {
            tag.putString("sequence_formula", formula);
        });
        // 아이템 이름을 수식으로 바꿔서 보기 편하게 함
        stack.set(DataComponents.CUSTOM_NAME, Component.literal("a_n = " + formula));
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltipComponents, TooltipFlag tooltipFlag) {
        String formula = getFormulaString(stack);
        // The section-sign codes colour the label gray and the formula white within one literal.
        tooltipComponents.add(Component.literal("§7Sequence: §fa_n = " + formula));
        super.appendHoverText(stack, context, tooltipComponents, tooltipFlag);
    }
}
