// Stand-in: Minecraft's Ingredient: item ids and item tags, tags resolved when tested.
package net.minecraft.world.item.crafting;

import com.google.gson.*;

import java.util.*;
import java.util.function.Predicate;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

public final class Ingredient implements Predicate<ItemStack> {
    /** Item ids, and tag ids behind a '#'. */
    private final List<String> values;

    private Ingredient(List<String> values) {
        this.values = values;
    }

    public static Ingredient of(ItemLike... items) {
        List<String> values = new ArrayList<>();
        for (ItemLike item : items) values.add(BuiltInRegistries.ITEM.getKey(item.asItem()).toString());
        return new Ingredient(values);
    }

    public static Ingredient fromJson(JsonElement json) {
        List<String> values = new ArrayList<>();
        for (JsonElement e : json.isJsonArray() ? json.getAsJsonArray().asList() : List.of(json)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has("tag")) {
                values.add("#" + ResourceLocation.parse(o.get("tag").getAsString()));
            } else {
                ResourceLocation id = ResourceLocation.parse(o.get("item").getAsString());
                if (!BuiltInRegistries.ITEM.containsKey(id)) throw new IllegalArgumentException("Unknown item " + id);
                values.add(id.toString());
            }
        }
        return new Ingredient(values);
    }

    @Override
    public boolean test(ItemStack stack) {
        for (String v : values) {
            if (v.startsWith("#") ? BuiltInRegistries.ITEM.wrapAsHolder(stack.getItem()).is(ResourceLocation.parse(v.substring(1)))
                    : v.equals(BuiltInRegistries.ITEM.getKey(stack.getItem()).toString())) return true;
        }
        // An empty ingredient matches nothing here, while Minecraft's empty ingredient matches an
        // empty stack.
        return false;
    }

    public boolean isEmpty() { return values.isEmpty(); }
    @Override public String toString() { return String.join("|", values); }
}
