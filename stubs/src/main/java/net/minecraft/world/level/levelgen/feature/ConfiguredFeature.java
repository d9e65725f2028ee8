// Stand-in: Minecraft's ConfiguredFeature, read from worldgen/configured_feature.
package net.minecraft.world.level.levelgen.feature;

import com.google.gson.*;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;

public record ConfiguredFeature<FC, F extends Feature<FC>>(F feature, FC config) {
    public static ConfiguredFeature<?, ?> fromJson(JsonElement json) {
        JsonObject object = json.getAsJsonObject();
        Feature<?> feature = BuiltInRegistries.FEATURE.get(ResourceLocation.parse(object.get("type").getAsString()));
        if (feature == null) throw new IllegalArgumentException("Unknown feature type " + object.get("type"));
        return of(feature, object.has("config") ? object.get("config") : new JsonObject());
    }

    private static <FC> ConfiguredFeature<FC, Feature<FC>> of(Feature<FC> feature, JsonElement config) {
        return new ConfiguredFeature<>(feature, feature.configCodec().decode(config));
    }

    /**
     * This takes no chunk generator, unlike Minecraft's ConfiguredFeature.place.
     */
    public boolean place(WorldGenLevel level, RandomSource random, BlockPos origin) {
        return feature.place(new FeaturePlaceContext<>(level, random, origin, config));
    }
}
