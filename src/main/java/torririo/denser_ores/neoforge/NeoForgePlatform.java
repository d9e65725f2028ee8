/*
 * Implements the Platform hooks on NeoForge. The config directory comes from FMLPaths, mod checks
 * come from ModList, and chunk data lives in the CHUNK_DATA attachment defined by
 * DenserOresNeoForge.
 */
package torririo.denser_ores.neoforge;

import java.nio.file.Path;

import javax.annotation.Nullable;

import torririo.denser_ores.Platform;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.neoforged.fml.ModList;
import net.neoforged.fml.loading.FMLPaths;

public class NeoForgePlatform implements Platform
{
    @Override
    public Path configDir()
    {
        return FMLPaths.CONFIGDIR.get();
    }

    @Override
    public boolean isModLoaded(String modId)
    {
        return ModList.get().isLoaded(modId);
    }

    @Override
    @Nullable
    public CompoundTag getChunkData(ChunkAccess chunk)
    {
        // getData would attach an empty tag to a chunk that has none.
        return chunk.hasData(DenserOresNeoForge.CHUNK_DATA) ? chunk.getData(DenserOresNeoForge.CHUNK_DATA) : null;
    }

    @Override
    public void setChunkData(ChunkAccess chunk, CompoundTag data)
    {
        // Stores the tag as the chunk's attachment. After that, getChunkData's hasData check sees
        // it and returns it instead of null.
        chunk.setData(DenserOresNeoForge.CHUNK_DATA, data);
    }
}
