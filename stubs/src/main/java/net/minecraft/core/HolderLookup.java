// Stand-in for Minecraft 1.21.1 (not the game's code): access to registries while saving and loading.
package net.minecraft.core;

public interface HolderLookup<T> {
    interface Provider {}
}
