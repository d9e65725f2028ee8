/*
 * Each test gets its own temp directory and plays one or more Fabric sessions in it, each with a
 * given config text. Files a test writes before or between runs stay in place, so drop-ins, data
 * packs, mod lists and saved chunks can be set up around a run. Most tests check sanitizing,
 * skipping and fallback paths through the written config, the log and the JSON report.
 */
package torririo.denser_ores;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The rules and error paths the jobs rest on, through the Fabric start. */
class RulesTest {
    @TempDir
    Path dir;

    private JsonObject play(String config) throws Exception {
        // The mods folder shows that the example was already copied, so a second play keeps what
        // earlier steps wrote. The config file is overwritten on every call.
        if (!Files.exists(dir.resolve("mods"))) Session.example(dir);
        Session.write(dir, "config/denser_ores.json", config);
        return Session.play("fabric", dir);
    }

    /**
     * Sums the counts of every block whose id starts with denser_ores:, so all kinds of dense ore
     * count together.
     */
    private static int dense(JsonObject out, String chunk) {
        return out.getAsJsonObject(chunk).getAsJsonObject("blocks").entrySet().stream()
                .filter(e -> e.getKey().startsWith("denser_ores:")).mapToInt(e -> e.getValue().getAsInt()).sum();
    }

    /**
     * Follows blocks, then the dense id, model, model and textures. Any missing step throws
     * NullPointerException.
     */
    private static JsonObject textures(JsonObject out, String ore) {
        return out.getAsJsonObject("blocks").getAsJsonObject("denser_ores:dense_" + ore).getAsJsonObject("model").getAsJsonObject("model").getAsJsonObject("textures");
    }

    @Test
    void brokenConfigRunsOnDefaultsAndIsLeftAlone() throws Exception {
        JsonObject out = play("{not json");
        // A config that is not JSON is left exactly as it was.
        assertEquals("{not json", Files.readString(dir.resolve("config/denser_ores.json")));
        // With the broken file, the session falls back to defaults and gives 19 dense blocks,
        // fewer than the 21 from the example config in JobsTest.
        assertEquals(19, out.getAsJsonObject("blocks").size());
    }

    @Test
    void multipliersAndChanceAreSanitized() throws Exception {
        play("{\"dropMultiplier\": -2, \"smeltMultiplier\": 0, \"generation\": {\"conversionChance\": 5}}");
        String written = Files.readString(dir.resolve("config/denser_ores.json"));
        // Multipliers of -2 and 0 are written back as 1, and a chance of 5 as 1.0. The cleaned
        // values are saved with two-space indentation, in this key order.
        assertTrue(written.contains("\"dropMultiplier\": 1,\n  \"smeltMultiplier\": 1") && written.contains("\"conversionChance\": 1.0"), written);
    }

    @Test
    void entriesRequiredModsIdClashesAndTextures() throws Exception {
        // Two mod files set up so that a:b_c and a_b:c would both get the dense path a_b_c.
        Session.write(dir, "mods/a.txt", "b_c");
        Session.write(dir, "mods/a_b.txt", "c");
        // This tin drop-in needs a mod that is not loaded, so tin must not get a dense block.
        Session.write(Session.example(dir), "config/denser_ores/othermod.json", "{\"ores\": {\"tin\": {\"baseBlock\": \"othermod:tin_ore\", \"requiredMod\": \"absent\"}}}");
        JsonObject out = play("{\"autoDetect\": [{\"modId\": \"gems\"}, {\"modId\": \"a\", \"pathSuffix\": \"c\"}, {\"modId\": \"a_b\", \"pathSuffix\": \"c\"}],"
                + " \"ores\": {\"absent\": {\"baseBlock\": \"gems:ruby_ore\", \"requiredMod\": \"absent\", \"texture\": \"x:block/absent\"},"
                + " \"ruby\": {\"baseBlock\": \" gems:ruby_ore \", \"texture\": \"x:block/ruby\"}, \"bad\": {\"baseBlock\": \"Not An Id\"},"
                + " \"e\": {\"baseBlock\": \"minecraft:emerald_ore\"}, \"d\": {\"baseBlock\": \"minecraft:deepslate_emerald_ore\", \"topTexture\": \"x:block/top\"}}}");
        assertFalse(out.getAsJsonObject("blocks").has("denser_ores:dense_othermod_tin_ore"));
        // The padded base id still matches gems:ruby_ore, and its texture wins over both the
        // auto-detected gems ore and the entry whose required mod is absent.
        assertEquals("x:block/ruby", textures(out, "gems_ruby_ore").get("side").getAsString());
        // The first of the two clashing blocks, a:b_c, keeps the dense id.
        assertEquals("a:block/b_c", textures(out, "a_b_c").get("side").getAsString());
        // The second one, a_b:c, is skipped and logged.
        assertTrue(Files.readString(dir.resolve("log.txt")).contains("Not making a dense version of a_b:c"));
        // Emerald ore gets a top texture under denser_ores:block/dense/minecraft/emerald_end.
        assertEquals("denser_ores:block/dense/minecraft/emerald_end", textures(out, "emerald_ore").get("top").getAsString());
        // No tint index appears in the emerald model, so no layer of it is tinted.
        assertFalse(out.getAsJsonObject("blocks").getAsJsonObject("denser_ores:dense_emerald_ore").toString().contains("tintindex"));
        JsonObject custom = textures(out, "deepslate_emerald_ore");
        // Only topTexture is set, so the side and bottom fall back to the base's own texture.
        assertEquals("minecraft:block/deepslate_emerald_ore x:block/top minecraft:block/deepslate_emerald_ore",
                custom.get("side").getAsString() + " " + custom.get("top").getAsString() + " " + custom.get("bottom").getAsString());
    }

    @Test
    void generationFollowsTheYBandAndChanceEdges() throws Exception {
        JsonObject band = play("{\"generation\": {\"minY\": -63, \"maxY\": -63, \"conversionChance\": 1.0}}");
        int redstone = band.getAsJsonObject("newChunk").getAsJsonObject("blocks").get("denser_ores:dense_redstone_ore").getAsInt();
        // A band of the single layer -63 at chance 1.0 gives over 250 dense redstone ore and no
        // other dense block, so minY and maxY are both inclusive.
        assertTrue(redstone > 250 && redstone == dense(band, "newChunk"), "" + redstone);
        JsonObject none = play("{\"generation\": {\"conversionChance\": 0}}");
        // Chance 0 converts nothing in either chunk.
        assertEquals(0, dense(none, "newChunk") + dense(none, "olderChunk"));
        // Even with chance 0, the new chunk is still stamped as processed.
        assertTrue(none.getAsJsonObject("newChunk").get("data").toString().contains("stamps"));
    }

    @Test
    void disabledGenerationConvertsAndStampsNothing() throws Exception {
        JsonObject out = play("{\"generation\": {\"enabled\": false}}");
        assertEquals(0, dense(out, "newChunk") + dense(out, "olderChunk"));
        // With generation disabled, the older chunk's data stays an empty object, with no stamps
        // at all.
        assertEquals("{}", out.getAsJsonObject("olderChunk").get("data").toString());
    }

    @Test
    void newRetroGenIdConvertsThatOreAgain() throws Exception {
        JsonObject first = play("{}");
        // The first run's stamped chunk data becomes the older chunk's saved data for the second
        // run.
        Session.write(dir, "world/older_chunk.json", first.getAsJsonObject("olderChunk").get("data").toString());
        // Iron gets retroGenId 1 and coal keeps its id, so only iron, whose id changed, converts
        // again in the already stamped chunk.
        JsonObject again = play("{\"ores\": {\"iron\": {\"baseBlock\": \"minecraft:iron_ore\", \"retroGenId\": 1},"
                + " \"coal\": {\"baseBlock\": \"minecraft:coal_ore\"}}}");
        JsonObject blocks = again.getAsJsonObject("olderChunk").getAsJsonObject("blocks");
        assertTrue(blocks.has("denser_ores:dense_iron_ore"));
        assertFalse(blocks.has("denser_ores:dense_coal_ore"));
    }

    @Test
    void recipeCopyShapesAndOreTagMapping() throws Exception {
        // The ingredients cover an item object, a bare id, a "#" tag string and a tag nested under
        // input. The results mix a fluid amount with a bare id.
        Session.write(dir, "data/o/recipe/mixed.json", "{\"type\": \"o:grind\", \"ingredients\": [{\"item\": \"minecraft:iron_ore\"}, \"minecraft:stone\","
                + " \"#forge:ores/gold\", {\"input\": {\"tag\": \"c:ores/iron\"}}], \"results\": [{\"fluid\": \"o:lava\", \"amount\": 100}, \"o:dust\"]}");
        // This recipe has only stone and no ore, so it must not be copied.
        Session.write(dir, "data/o/recipe/stone.json", "{\"type\": \"o:grind\", \"input\": \"minecraft:stone\"}");
        // Its type is listed with enabled false, so it must not be copied even though it uses iron
        // ore.
        Session.write(dir, "data/o/recipe/off.json", "{\"type\": \"o:off\", \"input\": \"minecraft:iron_ore\"}");
        Session.write(dir, "data/forge/tags/block/ores/iron.json", "{\"values\": [\"minecraft:iron_ore\"]}");
        Session.write(dir, "data/c/tags/block/ores.json", "{\"values\": [\"minecraft:iron_ore\"]}");
        JsonObject out = play("{\"recipeCopies\": [{\"type\": \"o:grind\"}, {\"type\": \"o:off\", \"enabled\": false}]}");
        // In the copy, the iron ore item becomes the dense item, stone is dropped, forge:ores/gold
        // becomes c:dense_ores/gold, c:ores/iron becomes c:dense_ores/iron, the fluid amount goes
        // from 100 to 400 and o:dust stays as it is. It is also the only o recipe copied.
        assertEquals(List.of("denser_ores:dense/o/mixed o:grind {\"type\":\"o:grind\",\"ingredients\":[{\"item\":\"denser_ores:dense_iron_ore\"},\"#c:dense_ores/gold\",{\"input\":{\"tag\":"
                + "\"c:dense_ores/iron\"}}],\"results\":[{\"fluid\":\"o:lava\",\"amount\":400},\"o:dust\"]}"), out.getAsJsonArray("recipes").asList().stream()
                .map(JsonElement::getAsString).filter(r -> r.startsWith("denser_ores:dense/o/")).toList());
        // Only these three dense block tags are reported, and none of them is in the forge
        // namespace.
        assertEquals("[c:dense_ores, c:dense_ores/iron, denser_ores:dense_ores]", out.getAsJsonObject("tags").getAsJsonObject("block").keySet().toString());
    }
}
