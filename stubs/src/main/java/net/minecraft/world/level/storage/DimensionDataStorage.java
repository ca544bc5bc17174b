// Stand-in for Minecraft 1.21.1 (not the game's code): a level's saved data, kept by name in a map of saved files.
package net.minecraft.world.level.storage;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.RegistryAccess;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.saveddata.SavedData;

public class DimensionDataStorage {
    private final Map<String, SavedData> cache = new HashMap<>();
    private final Map<String, CompoundTag> files;

    public DimensionDataStorage(Map<String, CompoundTag> files) { this.files = files; }

    @SuppressWarnings("unchecked")
    public <T extends SavedData> T computeIfAbsent(SavedData.Factory<T> factory, String name) {
        return (T) cache.computeIfAbsent(name, key -> files.containsKey(key)
                ? factory.deserializer().apply(files.get(key).copy(), RegistryAccess.EMPTY)
                : factory.constructor().get());
    }

    /** Writes the dirty data to its file. */
    public void save() {
        cache.forEach((name, data) -> {
            if (!data.isDirty()) return;
            files.put(name, data.save(new CompoundTag(), RegistryAccess.EMPTY));
            data.setDirty(false);
        });
    }
}
