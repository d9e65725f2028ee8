// Stand-in: Fabric API's AttachmentType; a persistent one has a codec.
package net.fabricmc.fabric.api.attachment.v1;

import com.mojang.serialization.Codec;

import net.minecraft.resources.ResourceLocation;

public record AttachmentType<A>(ResourceLocation identifier, Codec<A> persistenceCodec) {
}
