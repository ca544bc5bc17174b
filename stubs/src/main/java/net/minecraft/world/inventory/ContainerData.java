// Stand-in for Minecraft 1.21.1 (not the game's code): numbers a menu keeps in step with its block.
package net.minecraft.world.inventory;

public interface ContainerData {
    int get(int index);

    void set(int index, int value);

    int getCount();
}
