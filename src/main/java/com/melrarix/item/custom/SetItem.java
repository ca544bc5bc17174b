/*
 * Shows a set item's contents, kept in the vanilla container component, as a brace-delimited list
 * together with its element count. getSetDescription recurses into nested set items and names
 * other items by their hover name, and the tooltip adds the cardinality.
 */
package com.melrarix.item.custom;

import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.ChatFormatting;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.ItemContainerContents;

public class SetItem extends Item {
    public SetItem(Properties properties) {
        super(properties.stacksTo(1));
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltipComponents, TooltipFlag tooltipFlag) {
        String contentString = getSetDescription(stack, 0);

        ItemContainerContents contents = stack.getOrDefault(DataComponents.CONTAINER, ItemContainerContents.EMPTY);

        // Cardinality is the number of entries the container stream yields at the top level only,
        // so a nested set counts as one element.
        long count = contents.stream().count();

        tooltipComponents.add(Component.literal(contentString).withStyle(ChatFormatting.YELLOW));

        if (count == 0) {
            tooltipComponents.add(Component.literal("Cardinality: 0").withStyle(ChatFormatting.AQUA));
        } else {
            tooltipComponents.add(Component.literal("Cardinality: " + count).withStyle(ChatFormatting.AQUA));
        }
    }

    private String getSetDescription(ItemStack stack, int depth) {
        // Depth starts at 0 for the hovered item, so sets nested one to three levels deep are
        // expanded and a set at depth 4 prints {...}, which bounds the recursion.
        if (depth > 3 && stack.getItem() instanceof SetItem) return "{...}";

        if (stack.getItem() instanceof SetItem) {
            ItemContainerContents contents = stack.getOrDefault(DataComponents.CONTAINER, ItemContainerContents.EMPTY);

            // A set with no entries in its container is shown as "Empty Set" rather than empty
            // braces.
            if (contents.stream().findAny().isEmpty()) return "Empty Set";

            String elements = contents.stream()
                    .map(innerStack -> this.getSetDescription(innerStack, depth + 1))
                    .collect(Collectors.joining(", "));

            return "{ " + elements + " }";
        }

        // Any element that is not a set is described by its display name.
        return stack.getHoverName().getString();
    }
}
