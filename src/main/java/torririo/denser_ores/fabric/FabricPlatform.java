/*
 * Implements the Platform hooks on Fabric. The config directory and mod checks come from
 * FabricLoader's singleton, and each chunk's data is kept as a persistent Fabric attachment that
 * is registered once, when the class loads.
 */
package torririo.denser_ores.fabric;

import java.nio.file.Path;

import javax.annotation.Nullable;

import torririo.denser_ores.DenserOres;
import torririo.denser_ores.Platform;

import net.fabricmc.fabric.api.attachment.v1.AttachmentRegistry;
import net.fabricmc.fabric.api.attachment.v1.AttachmentType;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2487;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.chunk.ChunkAccess;

public class FabricPlatform implements Platform {

    /** This mod's chunk data, saved with the chunk. */
    private static final AttachmentType<CompoundTag> CHUNK_DATA =
            AttachmentRegistry.createPersistent(DenserOres.id("chunk_data"), class_2487.field_25128);

    @Override
    public Path configDir() {
        return FabricLoader.getInstance().getConfigDir();
    }

    @Override
    public boolean isModLoaded(String modId) {
        return FabricLoader.getInstance().isModLoaded(modId);
    }

    @Override
    @Nullable
    public CompoundTag getChunkData(ChunkAccess chunk) {
        // Gives null when nothing has been attached to this chunk yet, and the @Nullable return
        // passes that on to callers.
        return chunk.getAttached(CHUNK_DATA);
    }

    @Override
    public void setChunkData(ChunkAccess chunk, CompoundTag data) {
        // Replaces any tag already attached. Because the attachment type is persistent, the tag is
        // saved along with the chunk.
        chunk.setAttached(CHUNK_DATA, data);
    }
}
