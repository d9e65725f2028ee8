package torririo.denser_ores;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.AbstractCookingRecipe;
import net.minecraft.world.item.crafting.BlastingRecipe;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.crafting.SmeltingRecipe;

/**
 * Server-side dense ore recipes, built from the loaded smelting and blasting recipes: every
 * such recipe whose ingredient accepts a base ore gets a dense copy that takes the dense
 * ore and yields the result multiplied by the configured factor (capped at the item's max
 * stack size).
 */
public final class DenseRecipes {
    private static final String PATH_PREFIX = "dense/";

    private DenseRecipes() {
    }

    /**
     * Adds dense smelting and blasting recipes to the recipe manager.
     */
    public static void apply(RecipeManager manager) {
        if (DenseOreRegistry.isEmpty()) {
            return;
        }
        // The multiplier is read on every call, so it reflects the config in force at that time.
        int multiplier = DenserOres.config().smeltMultiplier;

        List<RecipeHolder<?>> all = new ArrayList<>();
        List<RecipeHolder<?>> added = new ArrayList<>();
        for (RecipeHolder<?> holder : manager.getRecipes()) {
            // Skipping dense recipes from earlier passes lets apply run again without stacking
            // duplicates.
            // Machine recipe copies share the prefix but name no dense ore next, and are kept.
            if (holder.id().getNamespace().equals(DenserOres.MOD_ID) && holder.id().getPath().startsWith(PATH_PREFIX)
                    && DenseOreRegistry.byId(DenserOres.id(holder.id().getPath().split("/", 3)[1])) != null) {
                // Dense recipes from an earlier pass; they are rebuilt below.
                continue;
            }
            // Every non-dense recipe is kept in this list so that replaceRecipes does not drop it.
            all.add(holder);
            if (!(holder.value() instanceof AbstractCookingRecipe cooking)) {
                continue;
            }
            RecipeType<?> type = cooking.getType();
            if (type != RecipeType.SMELTING && type != RecipeType.BLASTING) {
                continue;
            }
            // Only the first ingredient is checked against base ores.
            if (cooking.getIngredients().isEmpty() || cooking.getIngredients().get(0).isEmpty()) {
                continue;
            }
            Ingredient ingredient = cooking.getIngredients().get(0);
            ItemStack result = cooking.getResultItem(null);
            if (result.isEmpty()) {
                continue;
            }

            for (DenseOre ore : DenseOreRegistry.all()) {
                if (!ingredient.test(new ItemStack(ore.baseBlock().asItem()))) {
                    continue;
                }
                ItemStack scaled = result.copy();
                // The count is clamped between 1 and the max stack size. A result of 1 with
                // multiplier 2 gives 2, 40 with multiplier 2 gives 64, and a multiplier of 0 gives
                // 1.
                scaled.setCount(Math.min(scaled.getMaxStackSize(), Math.max(1, result.getCount() * multiplier)));
                Ingredient denseIngredient = Ingredient.of(ore.item());
                var recipe = type == RecipeType.BLASTING
                        ? new BlastingRecipe(cooking.getGroup(), cooking.category(), denseIngredient, scaled,
                        cooking.getExperience(), cooking.getCookingTime())
                        : new SmeltingRecipe(cooking.getGroup(), cooking.category(), denseIngredient, scaled,
                        cooking.getExperience(), cooking.getCookingTime());
                ResourceLocation source = holder.id();
                // The ore path is included in the id, so one recipe matching several ores yields
                // distinct ids, for example denser_ores:dense/dense_iron_ore/minecraft/iron_ingot.
                ResourceLocation id = DenserOres.id(PATH_PREFIX + ore.id().getPath()
                        + "/" + source.getNamespace() + "/" + source.getPath());
                added.add(new RecipeHolder<>(id, recipe));
            }
        }
        // The manager is only replaced when at least one dense recipe was built.
        if (!added.isEmpty()) {
            all.addAll(added);
            manager.replaceRecipes(all);
        }
        DenserOres.LOGGER.info("Added {} smelting and blasting recipes for dense ores", added.size());
    }
}
