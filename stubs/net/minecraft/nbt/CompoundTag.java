// Minecraft stand-in.
package net.minecraft.nbt;

import java.util.*;

public class CompoundTag extends LinkedHashMap<String, Object> {
    public boolean contains(String key) { return containsKey(key); }
    /**
     * Stored as a UUID object, not an int array.
     */
    public UUID getUUID(String key) { return (UUID) get(key); }
    public void putInt(String key, int value) { put(key, value); }
    public void putString(String key, String value) { put(key, value); }
    public void putBoolean(String key, boolean value) { put(key, value); }
    public void putUUID(String key, UUID value) { put(key, value); }
}
