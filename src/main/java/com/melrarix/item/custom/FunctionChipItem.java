/*
 * Implements a single, 64-use chip that stores a formula string in the stack's custom data and,
 * when right-clicked on the server, applies it to an input. getFormulaString supplies the formula
 * to naming, tooltip and use, with "x" standing for a chip that has no formula. use picks a target
 * in a fixed order: a VariableItem in the other hand, then a number item in the other hand, then
 * the first VariableItem or number item found on the ground nearby. Number targets go through
 * processConversion, which turns the item into a value with getNumberValue, evaluates the formula,
 * and turns the result back into an item with createItemFromValue.
 */
package com.melrarix.item.custom;

import com.melrarix.item.ModItems;
import com.melrarix.util.FormulaUtils;
import com.melrarix.util.MathEvaluator;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

public class FunctionChipItem extends Item {

    public FunctionChipItem(Properties properties) {
        // Each successful use costs one point of durability through hurtAndBreak, so a chip has 64
        // uses before it breaks.
        super(properties.stacksTo(1).durability(64));
    }

    @Override
    public Component getName(ItemStack stack) {
        // Any exception while reading or pretty-printing the formula falls back to the plain base
        // name, so a bad stored formula cannot break item naming.
        try {
            Component baseName = super.getName(stack);

            String rawFormula = getFormulaString(stack);

            // "x"이면 이름 뒤에 (Empty) 표시
            if (rawFormula.equals("x")) {
                // copy() gives a mutable component to append to and leaves the component returned
                // by super untouched.
                return baseName.copy().append(Component.literal(" (Empty)"));
            }

            // 예쁜 수식으로 변환
            String prettyFormula = FormulaUtils.prettyPrint(rawFormula);

            return baseName.copy().append(Component.literal(": f(x) = " + prettyFormula));

        } catch (Exception e) {
            return super.getName(stack);
        }
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltipComponents, TooltipFlag tooltipFlag) {
        String rawFormula = getFormulaString(stack);
        String prettyFormula = FormulaUtils.prettyPrint(rawFormula);

        tooltipComponents.add(Component.literal("f(x) = " + prettyFormula).withStyle(ChatFormatting.YELLOW));

        if (rawFormula.equals("x")) {
            tooltipComponents.add(Component.literal("Status : Identity (Set in Formula Crafting Table)").withStyle(ChatFormatting.GRAY));
        } else {
            tooltipComponents.add(Component.literal("Status : Can Use (Right Click)").withStyle(ChatFormatting.GREEN));
            // Durability is shown only for a chip that holds a formula and is already worn; for
            // example, 10 damage out of 64 prints 54/64.
            if (stack.isDamaged()) {
                int current = stack.getMaxDamage() - stack.getDamageValue();
                tooltipComponents.add(Component.literal("내구도: " + current + "/" + stack.getMaxDamage()).withStyle(ChatFormatting.DARK_GRAY));
            }
        }

        super.appendHoverText(stack, context, tooltipComponents, tooltipFlag);
    }

    // --- NBT 설정 ---
    public static void setFormulaString(ItemStack stack, String formula) {
        // CustomData.update builds on any existing custom data on the stack, so other keys survive
        // and only formula_string is overwritten.
        CustomData.update(DataComponents.CUSTOM_DATA, stack, tag -> {
            tag.putString("formula_string", formula);
        });
    }

    public static String getFormulaString(ItemStack stack) {
        // Returns "x", the identity sentinel, when there is no custom data or no formula_string
        // key; every caller here compares against "x" to treat the chip as empty.
        if (!stack.has(DataComponents.CUSTOM_DATA)) return "x";
        CustomData data = stack.get(DataComponents.CUSTOM_DATA);
        if (data == null || !data.contains("formula_string")) return "x";
        return data.copyTag().getString("formula_string");
    }

    // --- 사용 로직 ---
    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand usedHand) {
        ItemStack chipStack = player.getItemInHand(usedHand);
        // All world changes and durability loss happen on the server; the client returns pass and
        // leaves the work to the server's call.
        if (level.isClientSide) return InteractionResultHolder.pass(chipStack);

        String formula = getFormulaString(chipStack);
        // A chip without a formula fails with an action-bar warning and takes no damage.
        if (formula.equals("x")) {
            player.displayClientMessage(Component.literal("Identity Function Warn").withStyle(ChatFormatting.RED), true);
            return InteractionResultHolder.fail(chipStack);
        }

        // The target is read from whichever hand is not holding the chip.
        InteractionHand otherHand = (usedHand == InteractionHand.MAIN_HAND) ? InteractionHand.OFF_HAND : InteractionHand.MAIN_HAND;
        ItemStack targetStack = player.getItemInHand(otherHand);

        // 1. 변수 아이템 처리 (들고 있을 때)
        if (targetStack.getItem() instanceof VariableItem) {
            // The cast to ServerLevel holds because the client side has already returned above.
            VariableItem.executeWorldManipulation(targetStack, formula, (ServerLevel) level, player);
            chipStack.hurtAndBreak(1, player, LivingEntity.getSlotForHand(usedHand));
            return InteractionResultHolder.success(chipStack);
        }

        // 2. 숫자 아이템 처리 (들고 있을 때)
        boolean success = false;
        // An empty other hand skips straight to the ground search.
        if (!targetStack.isEmpty()) {
            Double x = getNumberValue(targetStack);
            if (x != null) {
                processConversion(level, player, chipStack, usedHand, x, targetStack, null);
                success = true;
            }
        }

        // 3. 숫자 아이템 처리 (바닥에 있을 때) - 손에서 처리하지 못했을 때만 시도
        if (!success) {
            // Searches the player's bounding box grown by 3 blocks in every direction. Only the
            // first matching entity in the returned list is used, and for each entity a
            // VariableItem is checked before a number.
            AABB searchBox = player.getBoundingBox().inflate(3.0);
            List<ItemEntity> items = level.getEntitiesOfClass(ItemEntity.class, searchBox);
            for (ItemEntity itemEntity : items) {
                ItemStack groundStack = itemEntity.getItem();

                // 바닥에서 변수 아이템 발견 시 월드 조작 실행
                if (groundStack.getItem() instanceof VariableItem) {
                    VariableItem.executeWorldManipulation(groundStack, formula, (ServerLevel) level, player);
                    chipStack.hurtAndBreak(1, player, LivingEntity.getSlotForHand(usedHand));
                    success = true; // 성공 처리
                    break; // 하나 찾았으면 중단
                }

                Double x = getNumberValue(groundStack);
                if (x != null) {
                    // Passing the entity makes the result replace the dropped stack in place
                    // instead of going to the inventory.
                    processConversion(level, player, chipStack, usedHand, x, groundStack, itemEntity);
                    success = true;
                    break; // 하나 변환했으면 중단
                }
            }
        }

        if (success) {
            return InteractionResultHolder.success(chipStack);
        } else {
            // Nothing usable in hand or nearby gives pass, with no durability cost.
            player.displayClientMessage(Component.literal("There's no number or variable.").withStyle(ChatFormatting.GRAY), true);
            return InteractionResultHolder.pass(chipStack);
        }
    }

    private void processConversion(Level level, Player player, ItemStack chipStack, InteractionHand hand, double xValue, ItemStack targetStack, ItemEntity entitySource) {
        String formula = getFormulaString(chipStack);
        try {
            // Evaluation and building the result come before any stack is changed, so an exception
            // from evaluate or createItemFromValue leaves the target and the chip as they were and
            // only shows the error message.
            double resultValue = MathEvaluator.evaluate(formula, xValue);
            ItemStack resultStack = createItemFromValue(resultValue);

            if (entitySource != null) {
                // For a ground target, the entity's whole stack is replaced by the one result
                // item.
                entitySource.setItem(resultStack);
            } else {
                // For a held target one input is consumed; the result goes into the inventory, or
                // the player drops it if add returns false.
                targetStack.shrink(1);
                if (!player.getInventory().add(resultStack)) player.drop(resultStack, false);
            }
            chipStack.hurtAndBreak(1, player, LivingEntity.getSlotForHand(hand));
            player.displayClientMessage(Component.literal("Result: " + resultValue).withStyle(ChatFormatting.GREEN), true);
        } catch (Exception e) {
            player.displayClientMessage(Component.literal("ERROR: " + e.getMessage()).withStyle(ChatFormatting.RED), true);
        }
    }

    /**
     * Maps number items to values: digits 0 to 9 give their own value, GENERIC_NUMBER reads its
     * stored double (0 when unset), INFINITY gives positive infinity and EPSILON gives 1e-9. Any
     * other item gives null, which callers treat as not a number.
     */
    public static Double getNumberValue(ItemStack stack) {
        Item item = stack.getItem();
        if (item == ModItems.GENERIC_NUMBER.get()) return GenericNumberItem.getValue(stack);
        if (item == ModItems.NUMBER_0.get()) return 0.0;
        if (item == ModItems.NUMBER_1.get()) return 1.0;
        if (item == ModItems.NUMBER_2.get()) return 2.0;
        if (item == ModItems.NUMBER_3.get()) return 3.0;
        if (item == ModItems.NUMBER_4.get()) return 4.0;
        if (item == ModItems.NUMBER_5.get()) return 5.0;
        if (item == ModItems.NUMBER_6.get()) return 6.0;
        if (item == ModItems.NUMBER_7.get()) return 7.0;
        if (item == ModItems.NUMBER_8.get()) return 8.0;
        if (item == ModItems.NUMBER_9.get()) return 9.0;
        if (item == ModItems.INFINITY.get()) return Double.POSITIVE_INFINITY;
        if (item == ModItems.EPSILON.get()) return 1e-9;
        return null;
    }

    public static ItemStack createItemFromValue(double val) {
        // Both positive and negative infinity map to the INFINITY item.
        if (Double.isInfinite(val)) return new ItemStack(ModItems.INFINITY.get());

        // A value within 1e-6 of an integer counts as that integer: 2.9999995 rounds to 3 with a
        // gap of 5e-7 and yields NUMBER_3, and EPSILON's 1e-9 collapses to NUMBER_0. NaN fails the
        // test because any comparison with NaN is false.
        boolean isInteger = Math.abs(val - Math.round(val)) < 1e-6;
        long intVal = Math.round(val);

        if (isInteger && intVal >= 0 && intVal <= 9) {
            if (intVal == 0) return new ItemStack(ModItems.NUMBER_0.get());
            if (intVal == 1) return new ItemStack(ModItems.NUMBER_1.get());
            if (intVal == 2) return new ItemStack(ModItems.NUMBER_2.get());
            if (intVal == 3) return new ItemStack(ModItems.NUMBER_3.get());
            if (intVal == 4) return new ItemStack(ModItems.NUMBER_4.get());
            if (intVal == 5) return new ItemStack(ModItems.NUMBER_5.get());
            if (intVal == 6) return new ItemStack(ModItems.NUMBER_6.get());
            if (intVal == 7) return new ItemStack(ModItems.NUMBER_7.get());
            if (intVal == 8) return new ItemStack(ModItems.NUMBER_8.get());
            if (intVal == 9) return new ItemStack(ModItems.NUMBER_9.get());
        }
        // Negative, non-integer, above-9 and NaN values become a GENERIC_NUMBER that holds the
        // unrounded value, for example 3.5 or 10.0000001.
        ItemStack stack = new ItemStack(ModItems.GENERIC_NUMBER.get());
        GenericNumberItem.setValue(stack, val);
        return stack;
    }
}
