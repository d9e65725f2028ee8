// Stand-in: Minecraft's MapColor.
package net.minecraft.world.level.material;

public enum MapColor {
    NONE, STONE, DEEPSLATE, NETHER, COLOR_BLACK
}
