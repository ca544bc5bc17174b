// Stand-in for Minecraft 1.21.1 (not the game's code): a server with one level, the overworld, and its players.
package net.minecraft.server;

import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.storage.DimensionDataStorage;
import net.neoforged.neoforge.server.ServerLifecycleHooks;

public class MinecraftServer {
    private final ServerLevel overworld;
    private final PlayerList playerList = new PlayerList(this);

    /** savedData holds the saved-data files by name; a restart passes the same map. */
    public MinecraftServer(Map<String, CompoundTag> savedData) {
        overworld = new ServerLevel(this, new DimensionDataStorage(savedData));
        ServerLifecycleHooks.handleServerAboutToStart(this);
    }

    public ServerLevel overworld() { return overworld; }

    public PlayerList getPlayerList() { return playerList; }
}
