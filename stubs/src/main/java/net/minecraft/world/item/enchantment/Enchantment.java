// Stand-in: Minecraft's Enchantment; blockExperience, when set, replaces the experience a broken block drops.
package net.minecraft.world.item.enchantment;

import javax.annotation.Nullable;

public record Enchantment(@Nullable Integer blockExperience) {
}
