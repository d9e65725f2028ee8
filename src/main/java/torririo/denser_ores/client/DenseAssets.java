package torririo.denser_ores.client;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

import torririo.denser_ores.DenseOre;
import torririo.denser_ores.DenseOreRegistry;

import net.minecraft.resources.ResourceLocation;

/**
 * Generates the blockstate, block model and item model JSON for every
 * registered dense ore.
 */
public final class DenseAssets {

    /** Neutral grey fallback tint. */
    public static final int FALLBACK_TINT = 0xA8A8A8;

    private static final Gson GSON = new Gson();
    /**
     * The order only sets the face order in the JSON. The texture choice is keyed by name: down is
     * bottom, up is top, and the rest are side.
     */
    private static final String[] DIRECTIONS = {"down", "up", "north", "south", "west", "east"};

    private DenseAssets() {}

    /** Every resource the pack should serve, keyed by {@code namespace:path}. */
    public static Map<ResourceLocation, String> generateAll() {
        Map<ResourceLocation, String> files = new LinkedHashMap<>();
        for (DenseOre ore : DenseOreRegistry.all()) {
            ResourceLocation id = ore.id();
            // For an id ns:foo this writes ns:blockstates/foo.json, ns:models/block/foo.json and
            // ns:models/item/foo.json. The linked map keeps registry order.
            files.put(id.withPath("blockstates/" + id.getPath() + ".json"), blockState(ore));
            files.put(id.withPath("models/block/" + id.getPath() + ".json"), blockModel(ore));
            files.put(id.withPath("models/item/" + id.getPath() + ".json"), itemModel(ore));
        }
        return files;
    }

    /** The block model id of a dense ore: its own id under {@code block/}. */
    public static ResourceLocation blockModelId(DenseOre ore) {
        // For ns:foo this gives ns:block/foo. It must match the models/block path written in
        // generateAll, or the blockstate and item model point at nothing.
        return ore.id().withPrefix("block/");
    }

    public static String blockState(DenseOre ore) {
        JsonObject model = new JsonObject();
        model.addProperty("model", blockModelId(ore).toString());

        JsonObject variants = new JsonObject();
        // The empty variant key maps every state to one model.
        variants.add("", model);

        JsonObject root = new JsonObject();
        root.add("variants", variants);
        return GSON.toJson(root);
    }

    public static String itemModel(DenseOre ore) {
        JsonObject root = new JsonObject();
        root.addProperty("parent", blockModelId(ore).toString());
        return GSON.toJson(root);
    }

    /**
     * A full cube element with side, top and bottom textures; its faces get
     * tint index 0 when the textures are darkened.
     */
    public static String blockModel(DenseOre ore) {
        DenseOre.Textures t = ore.textures();
        // Top and bottom fall back to the side texture.
        JsonObject textures = new JsonObject();
        // Particles use whatever the side texture resolves to.
        textures.addProperty("particle", "#side");
        textures.addProperty("side", t.all());
        textures.addProperty("top", t.top() != null ? t.top() : t.all());
        textures.addProperty("bottom", t.bottom() != null ? t.bottom() : t.all());

        JsonObject faces = new JsonObject();
        for (String direction : DIRECTIONS) {
            JsonObject face = new JsonObject();
            face.addProperty("texture", direction.equals("down") ? "#bottom"
                    : direction.equals("up") ? "#top" : "#side");
            // Each face culls against its own direction, so faces against a full neighbour are not
            // drawn.
            face.addProperty("cullface", direction);
            // Faces carry a tint index only when darkened. Without it, no colour handler can tint
            // them.
            if (t.darkened()) face.addProperty("tintindex", 0);
            faces.add(direction, face);
        }

        JsonArray from = new JsonArray();
        JsonArray to = new JsonArray();
        // Produces from [0,0,0] and to [16,16,16]: one full block in model units.
        for (int i = 0; i < 3; i++) {
            from.add(0);
            to.add(16);
        }
        JsonObject element = new JsonObject();
        element.add("from", from);
        element.add("to", to);
        element.add("faces", faces);

        JsonArray elements = new JsonArray();
        elements.add(element);

        JsonObject root = new JsonObject();
        root.addProperty("parent", "minecraft:block/block");
        root.add("textures", textures);
        root.add("elements", elements);
        return GSON.toJson(root);
    }
}
