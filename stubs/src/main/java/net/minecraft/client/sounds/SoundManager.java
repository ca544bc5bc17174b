// Stand-in for Minecraft 1.21.1 (not the game's code): plays sounds; there is no audio here.
package net.minecraft.client.sounds;

import net.minecraft.client.resources.sounds.SoundInstance;

public class SoundManager {
    public void play(SoundInstance sound) {}
}
