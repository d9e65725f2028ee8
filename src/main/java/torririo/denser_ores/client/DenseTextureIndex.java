package torririo.denser_ores.client;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

import torririo.denser_ores.DenseOre;
import torririo.denser_ores.DenserOres;

import net.minecraft.resources.ResourceLocation;

/**
 * Loads {@code dense_textures.json} from the jar: a map from a base ore id to
 * the texture names of its dense variant, under the keys {@code "side"} and,
 * optionally, {@code "end"}.
 */
public final class DenseTextureIndex {

    private static final String INDEX = "/assets/denser_ores/dense_textures.json";

    /**
     * Null until the first load. Once filled it is never re-read.
     */
    private static Map<String, Map<String, String>> known;

    private DenseTextureIndex() {}

    /** Null when the index has no side texture for the base ore. */
    @Nullable
    public static DenseOre.Textures textures(ResourceLocation baseId) {
        Map<String, String> entry = load().get(baseId.toString());
        // An entry with only "end" and no "side" still gives null.
        if (entry == null || !entry.containsKey("side")) return null;
        // Names resolve under denser_ores:block/dense/<base namespace>/.
        String side = textureId(baseId, entry.get("side"));
        String end = entry.containsKey("end") ? textureId(baseId, entry.get("end")) : null;
        // "end" serves as both top and bottom. When it is null, the model falls back to the side
        // texture. Darkened is false, so these models are never tinted.
        return new DenseOre.Textures(side, end, end, false);
    }

    private static String textureId(ResourceLocation baseId, String name) {
        // For example, base minecraft:coal_ore with name "coal" gives
        // DenserOres.id("block/dense/minecraft/coal").
        return DenserOres.id("block/dense/" + baseId.getNamespace() + "/" + name).toString();
    }

    /**
     * Synchronized so concurrent first callers parse the file only once.
     */
    private static synchronized Map<String, Map<String, String>> load() {
        if (known != null) return known;
        // The map is assigned before reading, so a missing or unreadable file leaves it as cached
        // and is not retried.
        known = new HashMap<>();
        try (InputStream stream = DenseTextureIndex.class.getResourceAsStream(INDEX)) {
            if (stream != null) {
                Map<String, Map<String, String>> read = new Gson().fromJson(
                        new InputStreamReader(stream, StandardCharsets.UTF_8),
                        new TypeToken<Map<String, Map<String, String>>>() {}.getType());
                if (read != null) known.putAll(read);
            }
        } catch (Exception e) {
            DenserOres.LOGGER.warn("Could not read {}", INDEX, e);
        }
        return known;
    }
}
