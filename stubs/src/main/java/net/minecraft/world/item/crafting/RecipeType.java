// Stand-in: Minecraft's RecipeType.
package net.minecraft.world.item.crafting;

/**
 * A record of its id here; the game's is a registered interface.
 */
public record RecipeType<T extends Recipe<?>>(String id) {
    public static final RecipeType<SmeltingRecipe> SMELTING = new RecipeType<>("minecraft:smelting");
    public static final RecipeType<BlastingRecipe> BLASTING = new RecipeType<>("minecraft:blasting");
}
