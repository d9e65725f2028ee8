// Stand-in: NeoForge's ModifiableBiomeInfo; the builder's generation settings are the biome's own.
package net.neoforged.neoforge.common.world;

import net.minecraft.world.level.biome.Biome;

public final class ModifiableBiomeInfo {
    public static final class BiomeInfo {
        public record Builder(Biome biome) {
            public Biome getGenerationSettings() { return biome; }
        }
    }
}
