// Stand-in: Fabric's intermediary name for ResourceKey.
package net.minecraft;

import net.minecraft.core.Registry;
import net.minecraft.resources.*;

public abstract class class_5321 {
    public static <T> ResourceKey<T> method_29179(ResourceKey<? extends Registry<T>> registry, ResourceLocation id) {
        return ResourceKey.create(registry, id);
    }
}
