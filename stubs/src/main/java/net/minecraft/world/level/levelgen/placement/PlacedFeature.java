// Stand-in: Minecraft's PlacedFeature, read from worldgen/placed_feature (no placement modifiers).
package net.minecraft.world.level.levelgen.placement;

import com.google.gson.JsonElement;
import com.mojang.serialization.Codec;

import net.minecraft.core.*;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.*;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;

public record PlacedFeature(Holder<ConfiguredFeature<?, ?>> feature) {
    /** A placed feature's id, looked up in the registries being loaded. */
    public static final Codec<Holder<PlacedFeature>> CODEC = PlacedFeature::lookup;

    /**
     * Only an id string is accepted, whereas Minecraft's codec also takes an inline placed feature
     * object.
     */
    private static Holder<PlacedFeature> lookup(JsonElement json) {
        return RegistryAccess.current.registryOrThrow(Registries.PLACED_FEATURE)
                .get(ResourceKey.create(Registries.PLACED_FEATURE, ResourceLocation.parse(json.getAsString())))
                .orElseThrow(() -> new IllegalArgumentException("Unknown placed feature " + json));
    }

    public static PlacedFeature fromJson(JsonElement json) {
        ResourceLocation id = ResourceLocation.parse(json.getAsJsonObject().get("feature").getAsString());
        return new PlacedFeature(RegistryAccess.current.registryOrThrow(Registries.CONFIGURED_FEATURE)
                .get(ResourceKey.create(Registries.CONFIGURED_FEATURE, id))
                .orElseThrow(() -> new IllegalArgumentException("Unknown configured feature " + id)));
    }

    public boolean place(WorldGenLevel level, RandomSource random, BlockPos origin) {
        return feature.value().place(level, random, origin);
    }
}
