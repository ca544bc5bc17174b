// Stand-in for Minecraft 1.21.1 (not the game's code): a count of one item with its components; saves and parses itself.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.item.component.ItemContainerContents;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

/**
 * Data components sit in a plain map with no defaults from the item, so only components set on the
 * stack itself are seen. An empty stack holds a null item, where Minecraft uses air.
 */
public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack((ItemLike) null, 0);
    private final Item item;
    private int count;
    private final Map<DataComponentType<?>, Object> components = new HashMap<>();

    public ItemStack(ItemLike item) { this(item, 1); }

    public ItemStack(ItemLike item, int count) {
        this.item = item == null ? null : item.asItem();
        this.count = count;
    }

    public boolean isEmpty() { return item == null || count <= 0; }

    /** Null for an empty stack. */
    public Item getItem() { return isEmpty() ? null : item; }

    public boolean is(Item other) { return getItem() == other; }

    public int getCount() { return isEmpty() ? 0 : count; }

    public void setCount(int count) { if (this != EMPTY) this.count = count; }

    public void grow(int amount) { setCount(count + amount); }

    public void shrink(int amount) { setCount(count - amount); }

    public ItemStack split(int amount) {
        int taken = Math.min(amount, getCount());
        ItemStack part = copyWithCount(taken);
        shrink(taken);
        return part;
    }

    public ItemStack copy() { return copyWithCount(getCount()); }

    public ItemStack copyWithCount(int count) {
        if (isEmpty() || count <= 0) return EMPTY;
        ItemStack copy = new ItemStack(item, count);
        copy.components.putAll(components);
        return copy;
    }

    /**
     * Read from the Item's field, so a max-stack-size component on the stack cannot change it as
     * it can in Minecraft.
     */
    public int getMaxStackSize() { return isEmpty() ? 64 : item.maxStackSize; }

    @SuppressWarnings("unchecked")
    @Nullable
    public <T> T get(DataComponentType<? extends T> type) { return (T) components.get(type); }

    public <T> T getOrDefault(DataComponentType<? extends T> type, T defaultValue) {
        T value = get(type);
        return value == null ? defaultValue : value;
    }

    public boolean has(DataComponentType<?> type) { return components.containsKey(type); }

    @SuppressWarnings("unchecked")
    @Nullable
    public <T> T set(DataComponentType<? super T> type, @Nullable T value) {
        return (T) (value == null ? components.remove(type) : components.put(type, value));
    }

    public boolean isDamageableItem() { return !isEmpty() && item.maxDamage > 0; }

    public boolean isDamaged() { return isDamageableItem() && getDamageValue() > 0; }

    public int getMaxDamage() { return isEmpty() ? 0 : item.maxDamage; }

    public int getDamageValue() { return getOrDefault(DataComponents.DAMAGE, 0); }

    public void setDamageValue(int damage) { set(DataComponents.DAMAGE, Math.max(0, Math.min(damage, getMaxDamage()))); }

    /** Adds damage; at the maximum the item breaks and the stack shrinks by one. */
    public void hurtAndBreak(int amount, LivingEntity entity, EquipmentSlot slot) {
        // The entity and slot are ignored, and no enchantment lowers the damage, unlike Minecraft.
        if (!isDamageableItem()) return;
        int damage = getDamageValue() + amount;
        setDamageValue(damage);
        if (damage >= getMaxDamage()) {
            shrink(1);
            setDamageValue(0);
        }
    }

    public Component getHoverName() {
        Component name = get(DataComponents.CUSTOM_NAME);
        return name != null ? name : isEmpty() ? Component.literal("Air") : item.getName(this);
    }

    /**
     * Gives only the name and appendHoverText lines, where Minecraft also adds lines such as
     * enchantments and, with advanced tooltips, the item id.
     */
    public List<Component> getTooltipLines(Item.TooltipContext context, @Nullable Player player, TooltipFlag flag) {
        List<Component> lines = new ArrayList<>();
        lines.add(getHoverName());
        if (!isEmpty()) item.appendHoverText(this, context, lines, flag);
        return lines;
    }

    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        return item.use(level, player, hand);
    }

    public static boolean isSameItem(ItemStack a, ItemStack b) { return a.getItem() == b.getItem(); }

    public static boolean isSameItemSameComponents(ItemStack a, ItemStack b) {
        return isSameItem(a, b) && (a.isEmpty() || a.components.equals(b.components));
    }

    public static boolean matches(ItemStack a, ItemStack b) { return a.getCount() == b.getCount() && isSameItemSameComponents(a, b); }

    public Tag save(HolderLookup.Provider registries) { return save(registries, new CompoundTag()); }

    public Tag save(HolderLookup.Provider registries, Tag prefix) {
        CompoundTag tag = (CompoundTag) prefix;
        // Writes only four components, under short keys such as custom_data, and container stacks
        // as a bare list without slot numbers. Minecraft writes every component under a namespaced
        // key and keeps each stack's slot.
        tag.putString("id", String.valueOf(BuiltInRegistries.ITEM.getKey(item)));
        tag.putInt("count", count);
        CompoundTag saved = new CompoundTag();
        CustomData data = get(DataComponents.CUSTOM_DATA);
        if (data != null) saved.put("custom_data", data.copyTag());
        Component name = get(DataComponents.CUSTOM_NAME);
        if (name != null) saved.putString("custom_name", name.getString());
        if (has(DataComponents.DAMAGE)) saved.putInt("damage", getDamageValue());
        ItemContainerContents contents = get(DataComponents.CONTAINER);
        if (contents != null) {
            ListTag list = new ListTag();
            contents.stream().forEach(s -> list.add(s.save(registries)));
            saved.put("container", list);
        }
        if (!saved.isEmpty()) tag.put("components", saved);
        return tag;
    }

    public static ItemStack parseOptional(HolderLookup.Provider registries, CompoundTag tag) {
        Item item = BuiltInRegistries.ITEM.get(ResourceLocation.parse(tag.getString("id")));
        if (item == null) return EMPTY;
        ItemStack stack = new ItemStack(item, tag.getInt("count"));
        CompoundTag saved = tag.getCompound("components");
        if (saved.contains("custom_data")) stack.set(DataComponents.CUSTOM_DATA, CustomData.of(saved.getCompound("custom_data")));
        if (saved.contains("custom_name")) stack.set(DataComponents.CUSTOM_NAME, Component.literal(saved.getString("custom_name")));
        if (saved.contains("damage")) stack.set(DataComponents.DAMAGE, saved.getInt("damage"));
        if (saved.contains("container")) {
            List<ItemStack> items = new ArrayList<>();
            ListTag list = saved.getList("container", Tag.TAG_COMPOUND);
            for (int i = 0; i < list.size(); i++) items.add(parseOptional(registries, list.getCompound(i)));
            stack.set(DataComponents.CONTAINER, ItemContainerContents.fromItems(items));
        }
        return stack;
    }
}
