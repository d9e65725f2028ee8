// Stand-in: Minecraft's EnchantmentHelper.
package net.minecraft.world.item.enchantment;

import net.minecraft.core.Holder;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.ItemStack;

public final class EnchantmentHelper {
    public static int getItemEnchantmentLevel(Holder<Enchantment> enchantment, ItemStack stack) {
        return stack.getEnchantments().getOrDefault(enchantment, 0);
    }

    /** The block experience after the tool's enchantment effects. */
    public static int processBlockExperience(ServerLevel level, ItemStack tool, int experience) {
        for (Holder<Enchantment> e : tool.getEnchantments().keySet()) {
            // Levels are ignored and the last value set wins, unlike Minecraft's effects, which
            // scale with level.
            if (e.value().blockExperience() != null) experience = e.value().blockExperience();
        }
        return experience;
    }
}
