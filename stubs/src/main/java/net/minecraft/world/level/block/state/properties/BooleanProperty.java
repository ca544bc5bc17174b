// Stand-in for Minecraft 1.21.1 (not the game's code): a true/false property, false first.
package net.minecraft.world.level.block.state.properties;

import java.util.List;

public class BooleanProperty extends Property<Boolean> {
    private BooleanProperty(String name) { super(name, Boolean.class, List.of(false, true)); }

    public static BooleanProperty create(String name) { return new BooleanProperty(name); }
}
