// Stand-in: Minecraft's Enchantment; blockExperience, when set, replaces a broken block's experience.
package net.minecraft.world.item.enchantment;

import javax.annotation.Nullable;

public record Enchantment(@Nullable Integer blockExperience) {
}
