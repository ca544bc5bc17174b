// Stand-in for Minecraft 1.21.1 (not the game's code): the type of a value an item stack carries.
package net.minecraft.core.component;

public final class DataComponentType<T> {
    private final String name;

    DataComponentType(String name) { this.name = name; }

    @Override
    public String toString() { return name; }
}
