// Stand-in: Fabric API's BiomeModifications, applied once data is loaded.
package net.fabricmc.fabric.api.biome.v1;

import java.util.*;
import java.util.function.Predicate;

import net.minecraft.core.*;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;

public final class BiomeModifications {
    private static final List<Runnable> PENDING = new ArrayList<>();
    private static RegistryAccess registries;

    /**
     * Only queues the change until this stub's apply runs, whereas Fabric applies modifications
     * itself when the server loads its registries.
     */
    public static void addFeature(Predicate<BiomeSelectionContext> selector, GenerationStep.Decoration step, ResourceKey<PlacedFeature> key) {
        PENDING.add(() -> {
            Holder<PlacedFeature> feature = registries.registryOrThrow(Registries.PLACED_FEATURE).get(key)
                    .orElseThrow(() -> new IllegalStateException("No placed feature " + key.location()));
            for (Holder.Reference<Biome> biome : registries.registryOrThrow(Registries.BIOME).holders()) {
                if (selector.test(biome::key)) biome.value().addFeature(step, feature);
            }
        });
    }

    /** Runs every modification on the biomes of freshly loaded data. */
    public static void apply(RegistryAccess loaded) {
        registries = loaded;
        PENDING.forEach(Runnable::run);
    }
}
