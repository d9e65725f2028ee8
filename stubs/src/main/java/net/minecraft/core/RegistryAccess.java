// Stand-in: Minecraft's RegistryAccess, the server's data-driven registries.
package net.minecraft.core;

import java.util.*;

import net.minecraft.resources.ResourceKey;

public final class RegistryAccess {
    /** The registries that data being decoded refers to (what RegistryOps carries in the game). */
    public static RegistryAccess current;
    private final Map<ResourceKey<?>, Registry<?>> registries = new HashMap<>();

    @SuppressWarnings("unchecked")
    public <T> Optional<Registry<T>> lookup(ResourceKey<? extends Registry<T>> key) {
        return Optional.ofNullable((Registry<T>) registries.get(key));
    }

    @SuppressWarnings("unchecked")
    public <T> Registry<T> registryOrThrow(ResourceKey<? extends Registry<T>> key) {
        return (Registry<T>) registries.computeIfAbsent(key, k -> new Registry<>((ResourceKey<? extends Registry<T>>) k));
    }
}
