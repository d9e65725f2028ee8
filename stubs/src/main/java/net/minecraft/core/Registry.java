// Stand-in: Minecraft's Registry, in memory: one Holder.Reference per entry, tags bound from the tag loader.
package net.minecraft.core;

import java.util.*;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import javax.annotation.Nullable;

import net.minecraft.class_2378;
import net.minecraft.resources.*;

public class Registry<T> extends class_2378 implements HolderLookup.RegistryLookup<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final Map<ResourceLocation, Holder.Reference<T>> byId = new LinkedHashMap<>();
    private final Map<T, Holder.Reference<T>> byValue = new IdentityHashMap<>();
    private final Map<ResourceLocation, List<Holder<T>>> tags = new LinkedHashMap<>();
    /** Called for each entry added from now on (Fabric's RegistryEntryAddedCallback). */
    public final List<Consumer<Holder.Reference<T>>> onAdd = new ArrayList<>();

    public Registry(ResourceKey<? extends Registry<T>> key) {
        this.key = key;
    }

    public static <V, T extends V> T register(Registry<V> registry, ResourceLocation id, T value) {
        if (registry.byId.containsKey(id)) throw new IllegalStateException("Duplicate id " + id + " in " + registry.key.location());
        Holder.Reference<V> holder = new Holder.Reference<>(ResourceKey.create(registry.key, id), value);
        registry.byId.put(id, holder);
        registry.byValue.put(value, holder);
        List.copyOf(registry.onAdd).forEach(c -> c.accept(holder));
        return value;
    }

    public ResourceKey<? extends Registry<T>> key() { return key; }

    @Nullable public ResourceLocation getKey(T value) {
        Holder.Reference<T> h = byValue.get(value);
        return h == null ? null : h.key().location();
    }

    /**
     * An unknown id gives null here even for blocks and items, whose registries in the game fall
     * back to air instead.
     */
    @Nullable public T get(ResourceLocation id) {
        Holder.Reference<T> h = byId.get(id);
        return h == null ? null : h.value();
    }

    public boolean containsKey(ResourceLocation id) { return byId.containsKey(id); }
    @Override public Optional<Holder.Reference<T>> get(ResourceKey<T> key) { return Optional.ofNullable(byId.get(key.location())); }
    public Collection<Holder.Reference<T>> holders() { return byId.values(); }

    public Set<Map.Entry<ResourceKey<T>, T>> entrySet() {
        return byId.values().stream().map(h -> Map.entry(h.key(), h.value())).collect(Collectors.toCollection(java.util.LinkedHashSet::new));
    }

    /**
     * Gives null for a value that was never registered, whereas the game's wrapAsHolder wraps it
     * in a direct holder.
     */
    public Holder<T> wrapAsHolder(T value) {
        return byValue.get(value);
    }

    public Map<ResourceLocation, List<Holder<T>>> getTags() { return tags; }

    /** Binds the tags the tag loader built; holders learn which tags they are in. */
    @SuppressWarnings("unchecked")
    public void bindTags(Map<ResourceLocation, ? extends Collection<?>> built) {
        tags.clear();
        byId.values().forEach(h -> h.tags.clear());
        built.forEach((tag, members) -> {
            List<Holder<T>> list = new ArrayList<>();
            for (Object m : members) {
                list.add((Holder<T>) m);
                if (m instanceof Holder.Reference<?> r) ((Holder.Reference<T>) r).tags.add(tag);
            }
            tags.put(tag, list);
        });
    }

}
