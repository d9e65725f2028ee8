// Stand-in: Fabric's intermediary name for Registry.
package net.minecraft;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;

public abstract class class_2378 {
    public static <V, T extends V> T method_10230(Registry<V> registry, ResourceLocation id, T value) {
        return Registry.register(registry, id, value);
    }
}
