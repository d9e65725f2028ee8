/*
 * The constructor plays one whole game session on a fresh temp copy of the example game directory
 * and keeps its JSON report in out. Each test then only reads that report or the files the session
 * left behind. PER_CLASS is what makes the session run once for all tests. Under JUnit's default
 * per-method lifecycle, the constructor, and so the whole game, would run again for every test.
 * Subclasses choose the loader through the string they pass up.
 */
package torririo.denser_ores;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestInstance;

/** Every job of the mod, once per loader, through one session on the README's example game directory. */
@TestInstance(TestInstance.Lifecycle.PER_CLASS)
abstract class JobsTest {
    /**
     * Prefix of the dense block ids in the report. For example, get("iron_ore", ...) looks up
     * denser_ores:dense_iron_ore.
     */
    private static final String DENSE = "denser_ores:dense_";
    private final Path dir;
    private final JsonObject out;

    JobsTest(String loader) throws Exception {
        // Session.example copies the example files into the new directory and returns it, so dir
        // is also the game directory the session reads and writes.
        dir = Session.example(Files.createTempDirectory("game"));
        out = Session.play(loader, dir);
    }

    /**
     * Returns one property of a dense block as JSON text, so strings keep their quotes. A missing
     * block or key throws NullPointerException instead of failing an assertion.
     */
    private String get(String path, String key) {
        return out.getAsJsonObject("blocks").getAsJsonObject(DENSE + path).get(key).toString();
    }

    /**
     * A block that does not occur in the chunk is absent from its count map and counts as 0.
     */
    private int count(String chunk, String block) {
        var n = out.getAsJsonObject(chunk).getAsJsonObject("blocks").get(block);
        return n == null ? 0 : n.getAsInt();
    }

    @Test
    void configIsWrittenWithDefaultsAndDropInsMerged() throws Exception {
        String written = Files.readString(dir.resolve("config/denser_ores.json"));
        // The saved config holds the default multipliers 3 and 2 and the example's ancient_debris
        // entry but not the tin drop-in. Yet the tin dense block exists, so drop-ins take effect
        // without being written into the main file.
        assertTrue(written.contains("\"dropMultiplier\": 3") && written.contains("\"smeltMultiplier\": 2"), written);
        assertTrue(written.contains("\"Vanilla ancient_debris\"") && !written.contains("tin_ore"), written);
        assertTrue(out.getAsJsonObject("blocks").has(DENSE + "othermod_tin_ore"));
    }

    @Test
    void registersOneDenseOrePerEntryAndAutoDetectedOre() {
        // 21 dense blocks in total, counting configured entries and auto-detected ores such as
        // gems_ruby_ore together.
        assertEquals(21, out.getAsJsonObject("blocks").size());
        assertTrue(out.getAsJsonObject("blocks").has(DENSE + "gems_ruby_ore"));
        // Fire resistance follows the base: the ancient debris copy has it and the iron ore copy
        // does not.
        assertEquals("true false", get("ancient_debris", "fireResistant") + " " + get("iron_ore", "fireResistant"));
    }

    @Test
    void creativeTabListsEveryDenseItem() {
        String tab = out.getAsJsonObject("tabs").get("denser_ores:dense_ores").getAsString();
        assertTrue(tab.startsWith("\"Denser Ores\", icon denser_ores:dense_diamond_ore: [1 denser_ores:dense_redstone_ore, "), tab);
        // Every item after the first is preceded by ", 1 ", so the split gives one piece per item:
        // 21 pieces for 21 items.
        assertEquals(21, tab.split(", 1 ").length);
    }

    @Test
    void blockAndItemAreNamedAfterTheBase() {
        assertEquals("\"Dense Iron Ore\" \"Dense Iron Ore\"", get("iron_ore", "name") + " " + get("iron_ore", "item"));
    }

    @Test
    void miningDropsTheBaseLootThreeTimesAndItsExperienceOnce() {
        // A pickaxe drops three base blocks, matching dropMultiplier 3, but the experience only
        // once. Silk touch drops the dense block itself with no experience.
        assertEquals("\"1 minecraft:coal_ore, 1 minecraft:coal_ore, 1 minecraft:coal_ore; 1 xp\"", get("coal_ore", "pickaxe"));
        assertEquals("\"1 denser_ores:dense_coal_ore; 0 xp\"", get("coal_ore", "silkTouch"));
        // Hardness/resistance and the tool requirement are copied from ancient debris.
        assertEquals("\"30.0/1200.0\" true", get("ancient_debris", "strength") + " " + get("ancient_debris", "requiresTool"));
    }

    @Test
    void litDenseOreCarriesLitAndGlowsLikeItsBase() {
        // The default state is unlit with light 0, and when lit it emits 9, the same as lit
        // redstone ore. This is the light function of DenseLitOreBlock.
        assertEquals("false 0 9", get("redstone_ore", "lit") + " " + get("redstone_ore", "light") + " " + get("redstone_ore", "lightWhenLit"));
        // A base without LIT gives a dense block without that property.
        assertFalse(out.getAsJsonObject("blocks").getAsJsonObject(DENSE + "iron_ore").has("lit"));
    }

    @Test
    void idleParticlesOfTheBasePlayOnTheDenseBlock() {
        assertEquals("\"[gems:sparkle at 8,100,8]\"", get("gems_ruby_ore", "particles"));
    }

    @Test
    void newChunkConvertsSomeOreAndIsStamped() {
        int dense = count("newChunk", DENSE + "iron_ore");
        // Some but not all of the iron ore is converted: between 1 and 39 blocks.
        assertTrue(dense > 0 && dense < 40, "" + dense);
        // Dense and plain iron ore together still make 256, so conversion only swaps blocks and
        // never adds or removes any.
        assertEquals(256, dense + count("newChunk", "minecraft:iron_ore"));
        assertTrue(out.getAsJsonObject("newChunk").get("data").toString().contains("stamps"));
    }

    @Test
    void olderChunkIsConvertedOnceWhenLoaded() {
        assertTrue(count("olderChunk", DENSE + "diamond_ore") > 0);
        // The reports before and after loading again are identical, so the second load converted
        // nothing more.
        assertEquals(out.get("olderChunk"), out.get("olderChunkLoadedAgain"));
    }

    @Test
    void smeltingAndBlastingGetDenseCopies() {
        String recipes = out.get("recipes").toString();
        // The smelting copy gives 2 ingots, which is smeltMultiplier 2 applied to the base
        // recipe's single ingot.
        assertTrue(recipes.contains("denser_ores:dense/dense_iron_ore/minecraft/iron_ingot_from_smelting_iron_ore minecraft:smelting "
                + DENSE + "iron_ore -> 2 minecraft:iron_ingot") && recipes.contains(DENSE + "diamond_ore -> 64 minecraft:diamond"), recipes);
        // Reloading the data must give the same recipe list, with copies neither lost nor doubled.
        assertEquals(out.get("recipes"), out.get("recipesAfterReload"));
    }

    @Test
    void machineRecipesAreCopiedWithDenseInputsAndScaledOutputs() {
        String copy = "denser_ores:dense/othermod/crushing/tin_ore othermod:crushing {\"type\":\"othermod:crushing\",\"input\":{\"item\":\"denser_ores:dense_othermod_tin_ore\"},"
                + "\"outputs\":[{\"id\":\"othermod:tin_ore\",\"count\":6},{\"item\":\"minecraft:iron_ingot\",\"count\":2}]}";
        // The whole recipe JSON is compared as text, so key order and number format must match
        // exactly.
        assertTrue(out.getAsJsonArray("recipes").contains(new JsonPrimitive(copy)), out.get("recipes").toString());
    }

    @Test
    void denseOresJoinTheirBasesTags() {
        JsonObject blockTags = out.getAsJsonObject("tags").getAsJsonObject("block");
        // Both dense iron ores share the c:dense_ores/iron tag, listed in this order.
        assertEquals("[" + DENSE + "iron_ore, " + DENSE + "deepslate_iron_ore]", blockTags.get("c:dense_ores/iron").getAsString());
        assertEquals(21, blockTags.get("denser_ores:dense_ores").getAsString().split(", ").length);
        // The report has no c:ores/iron block tag, while the item tag minecraft:iron_ores does
        // gain the dense item.
        assertFalse(blockTags.has("c:ores/iron"));
        assertTrue(out.getAsJsonObject("tags").getAsJsonObject("item").get("minecraft:iron_ores").toString().contains(DENSE + "iron_ore"));
    }

    @Test
    void clientModelsAreMadeForEveryDenseOre() {
        String model = get("iron_ore", "model");
        // The sides use the base texture and the up face carries tintindex 0. "states" reads as
        // the model count out of the block's state count.
        assertTrue(model.contains("\"side\":\"minecraft:block/iron_ore\"") && model.contains("\"up\":{\"texture\":\"#top\",\"cullface\":\"up\",\"tintindex\":0}")
                && model.contains("\"item\":{\"parent\":\"denser_ores:block/dense_iron_ore\"}") && model.startsWith("{\"states\":\"1 of 1\""), model);
        // Redstone ore's two states come from LIT, and each of them gets a model.
        assertTrue(get("redstone_ore", "model").startsWith("{\"states\":\"2 of 2\""));
    }

    @Test
    void layerZeroIsTintedGrey() {
        assertEquals("\"block a8a8a8 ffffffff, item a8a8a8 ffffffff\"", get("iron_ore", "tint"));
    }

    @Test
    void chunkDataHoldsTheStamps() {
        // One stamp for each of the 21 dense ores, stored under the attachment id
        // denser_ores:chunk_data.
        assertEquals(21, out.getAsJsonObject("olderChunk").getAsJsonObject("data")
                .getAsJsonObject("denser_ores:chunk_data").getAsJsonArray("stamps").size());
    }
}
