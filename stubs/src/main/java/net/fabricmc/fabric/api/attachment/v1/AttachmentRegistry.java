// Stand-in: Fabric API's AttachmentRegistry.
package net.fabricmc.fabric.api.attachment.v1;

import com.mojang.serialization.Codec;

import java.util.*;

import net.minecraft.resources.ResourceLocation;

public final class AttachmentRegistry {
    /** Persistent attachment types by id, as chunk saving and loading find them. */
    public static final Map<ResourceLocation, AttachmentType<?>> PERSISTENT = new LinkedHashMap<>();

    public static <A> AttachmentType<A> createPersistent(ResourceLocation id, Codec<A> codec) {
        AttachmentType<A> type = new AttachmentType<>(id, codec);
        PERSISTENT.put(id, type);
        return type;
    }
}
