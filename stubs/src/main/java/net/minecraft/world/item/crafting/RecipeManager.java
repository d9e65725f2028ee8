// Stand-in: Minecraft's RecipeManager, making smelting and blasting recipes of recipe JSON, and keeping
// recipes of the types that other mods serve as their JSON.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.logging.LogUtils;

import java.util.*;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.util.profiling.ProfilerFiller;

public class RecipeManager {
    private List<RecipeHolder<?>> recipes = List.of();

    protected void apply(Map<ResourceLocation, JsonElement> map, ResourceManager resourceManager, ProfilerFiller profiler) {
        List<RecipeHolder<?>> parsed = new ArrayList<>();
        map.forEach((id, element) -> {
            try {
                JsonObject json = element.getAsJsonObject();
                AbstractCookingRecipe recipe = AbstractCookingRecipe.fromJson(json);
                // A recipe of an unknown type is kept as raw JSON, where Minecraft would log it as
                // a parsing error.
                parsed.add(new RecipeHolder<>(id, recipe != null ? recipe : new OtherRecipe(new RecipeType<>(json.get("type").getAsString()), json)));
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

    private record OtherRecipe(RecipeType<?> getType, JsonObject json) implements Recipe<Object> {
        @Override public String toString() { return getType.id() + " " + json; }
    }
}
