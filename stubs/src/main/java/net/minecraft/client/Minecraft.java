// Stand-in for Minecraft 1.21.1 (not the game's code): the client, with its open screen; nothing is drawn on a display.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.world.entity.player.Player;

import org.jetbrains.annotations.Nullable;

public class Minecraft {
    private static Minecraft instance;
    public final Font font = new Font();
    public final Options options = new Options();
    private final SoundManager soundManager = new SoundManager();
    @Nullable
    public Screen screen;
    @Nullable
    public ClientLevel level;
    @Nullable
    public Player player;

    public Minecraft() { instance = this; }

    public static Minecraft getInstance() { return instance; }

    public SoundManager getSoundManager() { return soundManager; }

    /** Opens the screen on a 400 by 300 GUI. */
    public void setScreen(@Nullable Screen screen) {
        this.screen = screen;
        if (screen != null) screen.init(this, 400, 300);
    }
}
