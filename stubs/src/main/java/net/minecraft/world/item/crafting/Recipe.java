// Stand-in: Minecraft's Recipe.
package net.minecraft.world.item.crafting;

public interface Recipe<I> {
    RecipeType<?> getType();
}
