// Stand-in: Fabric's intermediary name for Registries, holding its fields.
package net.minecraft;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;

public final class class_7924 {
    public static final ResourceKey<Registry<PlacedFeature>> field_41245 = Registries.PLACED_FEATURE;
}
