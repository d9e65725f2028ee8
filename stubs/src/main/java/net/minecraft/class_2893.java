// Stand-in: Fabric's intermediary name for GenerationStep, holding its fields.
package net.minecraft;

import net.minecraft.world.level.levelgen.GenerationStep;

public final class class_2893 {
    public static final class class_2895 {
        public static final GenerationStep.Decoration field_13177 = GenerationStep.Decoration.UNDERGROUND_DECORATION;
    }
}
