// Stand-in: Minecraft's GenerationStep.
package net.minecraft.world.level.levelgen;

public final class GenerationStep {
    public enum Decoration {
        /**
         * Only three of the game's steps, so ordinals differ from the game's.
         */
        UNDERGROUND_ORES, UNDERGROUND_DECORATION, VEGETAL_DECORATION
    }
}
