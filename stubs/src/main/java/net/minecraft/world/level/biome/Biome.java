// Stand-in: Minecraft's Biome: its placed features by generation step.
package net.minecraft.world.level.biome;

import java.util.*;

import net.minecraft.core.Holder;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;

public final class Biome {
    private final Map<GenerationStep.Decoration, List<Holder<PlacedFeature>>> features = new EnumMap<>(GenerationStep.Decoration.class);
    public Map<GenerationStep.Decoration, List<Holder<PlacedFeature>>> features() { return features; }

    /**
     * The game's Biome has no such adder; its features sit in generation settings.
     */
    public void addFeature(GenerationStep.Decoration step, Holder<PlacedFeature> feature) {
        features.computeIfAbsent(step, s -> new ArrayList<>()).add(feature);
    }
}
