// Stand-in: Minecraft's SoundType.
package net.minecraft.world.level.block;

public enum SoundType {
    STONE, DEEPSLATE, NETHER_ORE, ANCIENT_DEBRIS
}
