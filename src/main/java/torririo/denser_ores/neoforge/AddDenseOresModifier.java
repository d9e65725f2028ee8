/*
 * Biome modifier that adds one placed feature to each biome it is applied to, in the underground
 * decoration step. CODEC reads that feature from the "feature" field of the modifier JSON, and
 * codec returns it so the modifier can be encoded again. DenserOresNeoForge registers this codec
 * under "add_dense_ores".
 */
package torririo.denser_ores.neoforge;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.core.Holder;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.neoforged.neoforge.common.world.BiomeModifier;
import net.neoforged.neoforge.common.world.ModifiableBiomeInfo;

public record AddDenseOresModifier(Holder<PlacedFeature> feature) implements BiomeModifier
{
    public static final MapCodec<AddDenseOresModifier> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
        PlacedFeature.CODEC.fieldOf("feature").forGetter(AddDenseOresModifier::feature)
    ).apply(instance, AddDenseOresModifier::new));

    @Override
    public void modify(Holder<Biome> biome, Phase phase, ModifiableBiomeInfo.BiomeInfo.Builder builder)
    {
        // Acting only in the ADD phase means later phases do not add the feature a second time.
        if (phase == Phase.ADD)
        {
            builder.getGenerationSettings().addFeature(GenerationStep.Decoration.UNDERGROUND_DECORATION, feature);
        }
    }

    @Override
    public MapCodec<? extends BiomeModifier> codec()
    {
        return CODEC;
    }
}
