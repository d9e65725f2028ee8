// Stand-in: Minecraft's CompoundTag, a map of named values.
package net.minecraft.nbt;

import com.google.gson.Gson;
import com.mojang.serialization.Codec;

import java.util.*;

import net.minecraft.class_2487;

public class CompoundTag extends class_2487 {
    public static final Codec<CompoundTag> CODEC = field_25128;
    private final Map<String, Object> tags = new LinkedHashMap<>();
    public void put(String key, Object value) { tags.put(key, value); }
    public int[] getIntArray(String key) { return tags.get(key) instanceof int[] a ? a : new int[0]; }
    public void putIntArray(String key, int[] value) { tags.put(key, value); }

    public CompoundTag copy() {
        CompoundTag copy = new CompoundTag();
        tags.forEach((k, v) -> copy.tags.put(k, v instanceof int[] a ? a.clone() : v instanceof CompoundTag c ? c.copy() : v));
        return copy;
    }

    /**
     * Prints JSON through Gson rather than the game's SNBT text.
     */
    @Override public String toString() { return new Gson().toJson(tags); }
}
