// Stand-in: Minecraft's Holder, a value with its registry key and tags.
package net.minecraft.core;

import java.util.*;

import net.minecraft.resources.*;

public interface Holder<T> {
    T value();
    default T comp_349() { return value(); }
    /**
     * Takes the tag's plain id here, whereas the game's Holder.is takes a TagKey.
     */
    boolean is(ResourceLocation tag);

    final class Reference<T> implements Holder<T> {
        private final ResourceKey<T> key;
        private final T value;
        final Set<ResourceLocation> tags = new HashSet<>();

        Reference(ResourceKey<T> key, T value) {
            this.key = key;
            this.value = value;
        }

        public ResourceKey<T> key() { return key; }
        public ResourceKey<T> method_40237() { return key; }
        @Override public T value() { return value; }
        @Override public boolean is(ResourceLocation tag) { return tags.contains(tag); }
        @Override public String toString() { return key.location().toString(); }
    }
}
