// Stand-in: Minecraft's AbstractCookingRecipe, read from recipe JSON.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonObject;

import java.util.*;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.*;

public abstract class AbstractCookingRecipe implements Recipe<Object> {
    private final RecipeType<?> type;
    private final String group;
    private final CookingBookCategory category;
    private final Ingredient ingredient;
    private final ItemStack result;
    private final float experience;
    private final int cookingTime;

    protected AbstractCookingRecipe(RecipeType<?> type, String group, CookingBookCategory category, Ingredient ingredient,
                                    ItemStack result, float experience, int cookingTime) {
        this.type = type;
        this.group = group;
        this.category = category;
        this.ingredient = ingredient;
        this.result = result;
        this.experience = experience;
        this.cookingTime = cookingTime;
    }

    /** A smelting or blasting recipe of this JSON; other types give null. */
    public static AbstractCookingRecipe fromJson(JsonObject json) {
        String type = json.get("type").getAsString();
        boolean blasting = type.equals(RecipeType.BLASTING.id());
        if (!blasting && !type.equals(RecipeType.SMELTING.id())) return null;
        String group = json.has("group") ? json.get("group").getAsString() : "";
        // Any category in the JSON is ignored here, while Minecraft reads it and uses MISC only as
        // the default.
        CookingBookCategory category = CookingBookCategory.MISC;
        Ingredient ingredient = Ingredient.fromJson(json.get("ingredient"));
        JsonObject r = json.getAsJsonObject("result");
        Item item = BuiltInRegistries.ITEM.get(ResourceLocation.parse(r.get("id").getAsString()));
        if (item == null) throw new IllegalArgumentException("Unknown item " + r.get("id"));
        ItemStack result = new ItemStack(item, r.has("count") ? r.get("count").getAsInt() : 1);
        float xp = json.has("experience") ? json.get("experience").getAsFloat() : 0;
        int time = json.has("cookingtime") ? json.get("cookingtime").getAsInt() : blasting ? 100 : 200;
        return blasting ? new BlastingRecipe(group, category, ingredient, result, xp, time)
                : new SmeltingRecipe(group, category, ingredient, result, xp, time);
    }

    @Override public RecipeType<?> getType() { return type; }
    public List<Ingredient> getIngredients() { return List.of(ingredient); }
    public ItemStack getResultItem(HolderLookup.Provider registries) { return result; }
    public String getGroup() { return group; }
    public CookingBookCategory category() { return category; }
    public float getExperience() { return experience; }
    public int getCookingTime() { return cookingTime; }
    @Override public String toString() { return type.id() + " " + ingredient + " -> " + result; }
}
