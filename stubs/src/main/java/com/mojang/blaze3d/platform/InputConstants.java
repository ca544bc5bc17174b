// Stand-in for Minecraft 1.21.1 (not the game's code): a key by its code.
package com.mojang.blaze3d.platform;

public class InputConstants {
    public static Key getKey(int keyCode, int scanCode) { return new Key(keyCode); }

    public static final class Key {
        private final int value;

        Key(int value) { this.value = value; }

        public int getValue() { return value; }
    }
}
