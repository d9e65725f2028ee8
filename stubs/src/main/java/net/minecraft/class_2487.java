// Stand-in: Fabric's intermediary name for CompoundTag, its supertype holding the codec.
package net.minecraft;

import com.google.gson.JsonElement;
import com.mojang.serialization.Codec;

import java.util.Map;

import net.minecraft.nbt.CompoundTag;

public abstract class class_2487 {
    /** Reads a JSON object: number arrays become int arrays, numbers ints. */
    public static final Codec<CompoundTag> field_25128 = json -> {
        CompoundTag tag = new CompoundTag();
        for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) {
            JsonElement v = e.getValue();
            tag.put(e.getKey(), v.isJsonArray() ? v.getAsJsonArray().asList().stream().mapToInt(JsonElement::getAsInt).toArray() : v.getAsInt());
        }
        return tag;
    };
}
