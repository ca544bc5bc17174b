// Stand-in for Minecraft 1.21.1 (not the game's code): the client's key bindings.
package net.minecraft.client;

public class Options {
    public final KeyMapping keyInventory = new KeyMapping("key.inventory", 69, "key.categories.inventory");
}
