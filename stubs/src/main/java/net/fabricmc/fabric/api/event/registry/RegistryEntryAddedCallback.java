// Stand-in: Fabric API's RegistryEntryAddedCallback.
package net.fabricmc.fabric.api.event.registry;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.core.*;

public final class RegistryEntryAddedCallback {
    /** Calls back for each entry already in the registry, then for each one added later. */
    public static <T> void allEntries(Registry<T> registry, Consumer<Holder.Reference<T>> consumer) {
        List.copyOf(registry.holders()).forEach(consumer);
        registry.onAdd.add(consumer);
    }
}
