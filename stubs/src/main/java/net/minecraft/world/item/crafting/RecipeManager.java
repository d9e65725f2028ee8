// Stand-in: Minecraft's RecipeManager, making smelting and blasting recipes of recipe JSON.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonElement;
import com.mojang.logging.LogUtils;

import java.util.*;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.util.profiling.ProfilerFiller;

public class RecipeManager {
    private List<RecipeHolder<?>> recipes = List.of();
    /** The recipe JSON that the last reload read; types without a serializer here stay only in it. */
    private Map<ResourceLocation, JsonElement> json = Map.of();

    protected void apply(Map<ResourceLocation, JsonElement> map, ResourceManager resourceManager, ProfilerFiller profiler) {
        json = map;
        List<RecipeHolder<?>> parsed = new ArrayList<>();
        map.forEach((id, element) -> {
            try {
                AbstractCookingRecipe recipe = AbstractCookingRecipe.fromJson(element.getAsJsonObject());
                if (recipe != null) parsed.add(new RecipeHolder<>(id, recipe));
            } catch (RuntimeException e) {
                LogUtils.getLogger().error("Parsing error loading recipe {}", id, e);
            }
        });
        replaceRecipes(parsed);
    }

    /** What the reload listener does with the data packs' recipe files. */
    public void reload(Map<ResourceLocation, JsonElement> map) { apply(map, null, null); }
    public Collection<RecipeHolder<?>> getRecipes() { return recipes; }

    public void replaceRecipes(Iterable<RecipeHolder<?>> replacement) {
        List<RecipeHolder<?>> list = new ArrayList<>();
        replacement.forEach(list::add);
        recipes = list;
    }

    public Map<ResourceLocation, JsonElement> json() { return json; }
}
