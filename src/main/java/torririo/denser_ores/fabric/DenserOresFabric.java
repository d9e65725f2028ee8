/*
 * Wires the mod into Fabric on the server side. It sets up the platform, registers the worldgen
 * feature and creative tab, feeds every block registration to DenseOreRegistry, adds the
 * dense_ores feature to all biomes, and reapplies DenseRecipes on server start and after each data
 * pack reload. The chunk callbacks share FRESH_CHUNKS: generation adds a key, the first later load
 * removes it, and RetroGen.onChunkLoad learns whether the chunk was generated in this run.
 */
package torririo.denser_ores.fabric;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import torririo.denser_ores.DenseOreRegistry;
import torririo.denser_ores.DenseRecipes;
import torririo.denser_ores.DenserOres;
import torririo.denser_ores.worldgen.DenseOresFeature;
import torririo.denser_ores.worldgen.RetroGen;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.fabricmc.fabric.api.biome.v1.BiomeSelectors;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerChunkEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.registry.RegistryEntryAddedCallback;
import net.minecraft.class_2378;
import net.minecraft.class_2791;
import net.minecraft.class_2893;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

public class DenserOresFabric implements ModInitializer {

    /** Chunks generated since startup, keyed by position and dimension; removed again on their first load. */
    private static final Set<Long> FRESH_CHUNKS = Collections.synchronizedSet(new HashSet<>());

    @Override
    public void onInitialize() {
        DenserOres.init(new FabricPlatform());

        DenseOresFeature.register();

        class_2378.method_10230(class_7923.field_44687, DenserOres.id("dense_ores"), DenseOreRegistry.createTab());

        // Offer every block to the dense ore registry as it gets registered.
        RegistryEntryAddedCallback.allEntries(class_7923.field_41175,
                entry -> DenseOreRegistry.tryRegister(entry.method_40237().method_29177(), entry.comp_349()));

        BiomeModifications.addFeature(
                BiomeSelectors.all(),
                class_2893.class_2895.field_13177,
                class_5321.method_29179(class_7924.field_41245, DenserOres.id("dense_ores")));

        ServerLifecycleEvents.SERVER_STARTING.register(server -> DenseOreRegistry.logSummary());
        ServerLifecycleEvents.SERVER_STARTING.register(server -> DenseRecipes.apply(server.method_3772()));
        // Runs apply even when success is false, so recipes are reapplied after a failed reload
        // too.
        ServerLifecycleEvents.END_DATA_PACK_RELOAD.register((server, resources, success) -> DenseRecipes.apply(server.method_3772()));

        ServerChunkEvents.CHUNK_GENERATE.register((level, chunk) ->
                FRESH_CHUNKS.add(key(level.method_27983().method_29177().hashCode(), chunk)));
        ServerChunkEvents.CHUNK_LOAD.register((level, chunk) -> {
            // remove is true only if the generate callback added this key and no earlier load took
            // it, so chunks from a previous run or a second load pass fresh as false.
            boolean fresh = FRESH_CHUNKS.remove(key(level.method_27983().method_29177().hashCode(), chunk));
            RetroGen.onChunkLoad(level, chunk, fresh);
        });
    }

    /**
     * Combines position and dimension hash as position*31+hash; for position 2 and hash 5 the key
     * is 67, with long overflow wrapping.
     */
    private static long key(int dimensionHash, class_2791 chunk) {
        return chunk.method_12004().method_8324() * 31L + dimensionHash;
    }
}
