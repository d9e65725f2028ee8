// Stand-in: Minecraft's BlockAndTintGetter.
package net.minecraft.world.level;

public interface BlockAndTintGetter {
}
