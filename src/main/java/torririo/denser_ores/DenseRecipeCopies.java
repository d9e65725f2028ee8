/*
 * Rewrites raw JSON recipes before they are parsed: enabled rules are indexed by recipe type, base
 * item ids are mapped to dense item ids, and each recipe of a matching type is deep-copied, has
 * its inputs swapped by mapInput and its outputs multiplied by scale. Originals stay in the result
 * unchanged, with copies appended under denser_ores:dense/<namespace>/<path>. DenseOreRegistry
 * must be filled and the config loaded before apply runs, or it returns the input as is.
 */
package torririo.denser_ores;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.annotation.Nullable;

import torririo.denser_ores.config.DenserOresConfig;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

/**
 * Applies the {@code recipeCopies} rules to data-driven recipes: for each recipe of a configured
 * type whose inputs name an ore with a dense version, a copy with dense inputs and scaled outputs
 * is added under {@code denser_ores:dense/<namespace>/<path>}.
 */
public final class DenseRecipeCopies {
    private static final String PATH_PREFIX = "dense/";

    private DenseRecipeCopies() {
    }

    /**
     * Returns the recipe map with dense copies appended; the input map is never modified.
     * No-ops without configured rules or without dense ores.
     */
    public static Map<ResourceLocation, JsonElement> apply(Map<ResourceLocation, JsonElement> recipes) {
        DenserOresConfig config = DenserOres.config();
        if (config == null || config.recipeCopies.isEmpty() || DenseOreRegistry.isEmpty()) {
            return recipes;
        }
        Map<String, DenserOresConfig.RecipeCopy> byType = new HashMap<>();
        for (DenserOresConfig.RecipeCopy copy : config.recipeCopies) {
            if (copy.enabled && copy.type != null && !copy.type.isBlank()) {
                // A later rule with the same trimmed type replaces an earlier one.
                byType.put(copy.type.trim(), copy);
            }
        }
        if (byType.isEmpty()) {
            return recipes;
        }

        // Base item id to dense item id.
        Map<ResourceLocation, ResourceLocation> denseItems = new HashMap<>();
        for (DenseOre ore : DenseOreRegistry.all()) {
            // Keyed by the base block's item id; the dense id doubles as the dense item id.
            denseItems.put(BuiltInRegistries.ITEM.getKey(ore.baseBlock().asItem()), ore.id());
        }

        // Copy of the input, so original order is kept and copies land after it.
        Map<ResourceLocation, JsonElement> result = new LinkedHashMap<>(recipes);
        int copies = 0;
        for (Map.Entry<ResourceLocation, JsonElement> entry : recipes.entrySet()) {
            // Non-object entries and ones without a primitive type pass through untouched.
            if (!(entry.getValue() instanceof JsonObject recipe)
                    || !recipe.has("type") || !recipe.get("type").isJsonPrimitive()) {
                continue;
            }
            DenserOresConfig.RecipeCopy copy = byType.get(recipe.get("type").getAsString());
            if (copy == null) {
                continue;
            }

            // Deep copy so replacing keys never alters the original recipe.
            JsonObject clone = recipe.deepCopy();
            boolean matched = false;
            // Keys that don't map keep their original value; a recipe is copied only if at least
            // one input key mapped.
            for (String key : copy.inputKeys) {
                JsonElement input = clone.get(key);
                JsonElement mapped = input == null ? null : mapInput(input, denseItems);
                if (mapped != null) {
                    clone.add(key, mapped);
                    matched = true;
                }
            }
            if (!matched) {
                continue;
            }
            for (String key : copy.outputKeys) {
                JsonElement output = clone.get(key);
                if (output != null) {
                    clone.add(key, scale(output, copy.multiplier));
                }
            }

            ResourceLocation source = entry.getKey();
            // Example: examplemod:crushing/tin_ore becomes
            // denser_ores:dense/examplemod/crushing/tin_ore; DenseRecipes looks up examplemod as a
            // dense ore, finds none, and keeps it.
            result.put(DenserOres.id(PATH_PREFIX + source.getNamespace() + "/" + source.getPath()), clone);
            copies++;
        }
        DenserOres.LOGGER.info("Copied {} machine recipes for dense ores", copies);
        return result;
    }

    /** The dense twin of one recipe-input value, or null when nothing in it has a dense equivalent. */
    @Nullable
    private static JsonElement mapInput(JsonElement element, Map<ResourceLocation, ResourceLocation> denseItems) {
        // Only mappable children are kept, e.g. [tin_ore, stone] becomes [dense tin ore]; an array
        // with none gives null.
        if (element instanceof JsonArray array) {
            JsonArray mapped = new JsonArray();
            for (JsonElement child : array) {
                JsonElement m = mapInput(child, denseItems);
                if (m != null) {
                    mapped.add(m);
                }
            }
            return mapped.isEmpty() ? null : mapped;
        }
        if (element instanceof JsonPrimitive primitive && primitive.isString()) {
            String value = primitive.getAsString();
            // A tag string like #c:ores/tin becomes #c:dense_ores/tin; other tags give null.
            if (value.startsWith("#")) {
                ResourceLocation tag = denseTag(ResourceLocation.tryParse(value.substring(1)));
                return tag == null ? null : new JsonPrimitive("#" + tag);
            }
            // Unparsable ids and items with no dense version both give null.
            ResourceLocation dense = denseItems.get(ResourceLocation.tryParse(value));
            return dense == null ? null : new JsonPrimitive(dense.toString());
        }
        if (element instanceof JsonObject object) {
            // {"item": ...}
            if (object.has("item") && object.get("item").isJsonPrimitive()) {
                ResourceLocation dense = denseItems.get(
                        ResourceLocation.tryParse(object.get("item").getAsString()));
                if (dense == null) {
                    return null;
                }
                // Other fields such as count are kept; only item is replaced.
                JsonObject copy = object.deepCopy();
                copy.addProperty("item", dense.toString());
                return copy;
            }
            // {"tag": "c:ores/copper"}
            if (object.has("tag") && object.get("tag").isJsonPrimitive()) {
                ResourceLocation tag = denseTag(ResourceLocation.tryParse(object.get("tag").getAsString()));
                if (tag == null) {
                    return null;
                }
                JsonObject copy = object.deepCopy();
                copy.addProperty("tag", tag.toString());
                return copy;
            }
            // Any other object is searched field by field, replacing only fields that map.
            JsonObject copy = object.deepCopy();
            boolean changed = false;
            for (Map.Entry<String, JsonElement> child : object.entrySet()) {
                JsonElement m = mapInput(child.getValue(), denseItems);
                if (m != null) {
                    copy.add(child.getKey(), m);
                    changed = true;
                }
            }
            return changed ? copy : null;
        }
        return null;
    }

    /** {@code c:ores/copper} returns {@code c:dense_ores/copper}; any other tag gives null. */
    @Nullable
    private static ResourceLocation denseTag(@Nullable ResourceLocation tag) {
        // Any namespace is accepted but the result is always under c, e.g. examplemod:ores/tin
        // gives c:dense_ores/tin.
        if (tag == null || !tag.getPath().startsWith("ores/")) {
            return null;
        }
        return ResourceLocation.fromNamespaceAndPath("c", "dense_" + tag.getPath());
    }

    /**
     * Multiplies the count or amount of a data-recipe output; item entries without either
     * get the multiplier as their count.
     */
    private static JsonElement scale(JsonElement element, int multiplier) {
        if (element instanceof JsonArray array) {
            JsonArray scaled = new JsonArray();
            for (JsonElement child : array) {
                scaled.add(scale(child, multiplier));
            }
            return scaled;
        }
        if (element instanceof JsonObject object) {
            JsonObject copy = object.deepCopy();
            // Checked in order count, amount, id or item, then nested fields; with multiplier 3,
            // count 2 becomes 6, amount 100 becomes 300, and an object with only id gets count 3.
            if (copy.has("count") && copy.get("count").isJsonPrimitive()
                    && copy.get("count").getAsJsonPrimitive().isNumber()) {
                copy.addProperty("count", copy.get("count").getAsInt() * multiplier);
            } else if (copy.has("amount") && copy.get("amount").isJsonPrimitive()
                    && copy.get("amount").getAsJsonPrimitive().isNumber()) {
                copy.addProperty("amount", copy.get("amount").getAsInt() * multiplier);
            } else if (copy.has("id") || copy.has("item")) {
                copy.addProperty("count", multiplier);
            } else {
                // Handles wrappers such as {"result": {"item": ...}} by scaling each nested value.
                for (Map.Entry<String, JsonElement> child : object.entrySet()) {
                    copy.add(child.getKey(), scale(child.getValue(), multiplier));
                }
            }
            return copy;
        }
        // Primitives are returned unchanged, so a bare string output is not multiplied.
        return element;
    }
}
