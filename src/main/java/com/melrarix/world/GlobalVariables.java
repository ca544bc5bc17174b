/*
 * Holds two shared double values, x and t, saved with the world and copied to clients. get fetches
 * the single instance from the overworld's data storage, creating it with defaults or reading it
 * back through load. Each setter marks the data dirty so it is written on the next save, then
 * sends both values to every player; syncToPlayer sends them to one player.
 */
package com.melrarix.world;

import com.melrarix.network.GlobalVariablesPayload;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.saveddata.SavedData;
import net.neoforged.neoforge.network.PacketDistributor;

public class GlobalVariables extends SavedData {
    private double x = 0.0;
    private double t = 0.0;

    /**
     * Missing keys read as 0.0, which matches the field defaults, because getDouble returns zero
     * for an absent key.
     */
    public static GlobalVariables load(CompoundTag tag, HolderLookup.Provider registries) {
        GlobalVariables data = new GlobalVariables();
        data.x = tag.getDouble("variable_x");
        data.t = tag.getDouble("variable_t");
        return data;
    }

    @Override
    public CompoundTag save(CompoundTag tag, HolderLookup.Provider registries) {
        tag.putDouble("variable_x", x);
        tag.putDouble("variable_t", t);
        return tag;
    }

    // Stored in the overworld so every dimension shares the same values; null on the client.
    public static GlobalVariables get(Level level) {
        if (level instanceof ServerLevel serverLevel) {
            ServerLevel overworld = serverLevel.getServer().overworld();
            // This name is the storage key, so changing it would leave values already saved
            // unread.
            return overworld.getDataStorage().computeIfAbsent(
                    new Factory<>(GlobalVariables::new, GlobalVariables::load),
                    "melrarix_global_variables"
            );
        }
        return null;
    }

    public double getX() {
        return x;
    }

    public double getT() {
        return t;
    }

    public void setX(double x, Level level) {
        this.x = x;
        // Without this call the new value would not be written to disk.
        setDirty();
        sync(level);
    }

    public void setT(double t, Level level) {
        this.t = t;
        setDirty();
        sync(level);
    }

    private void sync(Level level) {
        // On a client level nothing is sent.
        if (level instanceof ServerLevel) {
            PacketDistributor.sendToAllPlayers(new GlobalVariablesPayload(x, t));
        }
    }

    public void syncToPlayer(ServerPlayer player) {
        PacketDistributor.sendToPlayer(player, new GlobalVariablesPayload(x, t));
    }
}
