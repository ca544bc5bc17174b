// Stand-in for Minecraft 1.21.1 (not the game's code): named saved values; a missing or mistyped key reads as zero or empty.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class CompoundTag implements Tag {
    private final Map<String, Object> values = new LinkedHashMap<>();

    /**
     * Returns the tag just stored; Minecraft's put returns the tag it replaced, or null.
     */
    public Tag put(String key, Tag value) { values.put(key, value); return value; }

    public void putString(String key, String value) { values.put(key, value); }

    public void putInt(String key, int value) { values.put(key, value); }

    public void putByte(String key, byte value) { values.put(key, value); }

    public void putDouble(String key, double value) { values.put(key, value); }

    public void putUUID(String key, UUID value) { values.put(key, value); }

    public boolean contains(String key) { return values.containsKey(key); }

    public String getString(String key) { return values.get(key) instanceof String s ? s : ""; }

    public int getInt(String key) { return values.get(key) instanceof Number n ? n.intValue() : 0; }

    public byte getByte(String key) { return values.get(key) instanceof Number n ? n.byteValue() : 0; }

    public double getDouble(String key) { return values.get(key) instanceof Number n ? n.doubleValue() : 0; }

    public UUID getUUID(String key) { return (UUID) values.get(key); }

    public CompoundTag getCompound(String key) { return values.get(key) instanceof CompoundTag tag ? tag : new CompoundTag(); }

    /**
     * Ignores elementType; Minecraft gives an empty list when a non-empty stored list holds
     * another element type.
     */
    public ListTag getList(String key, int elementType) { return values.get(key) instanceof ListTag tag ? tag : new ListTag(); }

    public boolean isEmpty() { return values.isEmpty(); }

    @Override
    public CompoundTag copy() {
        CompoundTag copy = new CompoundTag();
        values.forEach((key, value) -> copy.values.put(key, value instanceof Tag tag ? tag.copy() : value));
        return copy;
    }

    @Override
    public boolean equals(Object o) { return o instanceof CompoundTag tag && tag.values.equals(values); }

    @Override
    public int hashCode() { return values.hashCode(); }
}
