/*
 * Loads the mod's settings from a JSON file with Gson, repairs and clamps them, writes them back,
 * then merges drop-in JSON files from the sibling "denser_ores" directory. load is the only entry
 * point, and it runs these steps in a fixed order: read, sanitize, save, merge. Because drop-ins
 * are merged after the save, their entries are never written into the main file. The nested
 * classes give the shape of each JSON section, and keys missing from the file keep the field
 * defaults.
 */
package torririo.denser_ores.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import javax.annotation.Nullable;

import torririo.denser_ores.DenserOres;

/**
 * The shared config, stored as nested JSON.
 *
 * <pre>
 * &lt;file&gt;                 - behaviour, auto-detect rules and the ores map
 * denser_ores/*.json     - drop-in JSON files next to it, merged into "ores", auto-detect rules and recipe copies
 * </pre>
 *
 * Field names are the JSON keys.
 */
public final class DenserOresConfig
{
    /**
     * Pretty printing keeps the saved file readable by hand, and disabling HTML escaping writes
     * characters such as '<' or '=' literally instead of as unicode escapes.
     */
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create();

    /**
     * sanitize raises both multipliers to at least 1, so a 0 or negative value in the file becomes
     * 1.
     */
    public int dropMultiplier = 3;
    public int smeltMultiplier = 3;
    public Generation generation = new Generation();
    /**
     * A key present in the file replaces the whole default list or map rather than adding to it,
     * so writing "ores": {} drops every vanilla entry.
     */
    public List<AutoDetect> autoDetect = defaultAutoDetect();
    public Map<String, OreEntry> ores = defaultOres();
    public List<RecipeCopy> recipeCopies = new ArrayList<>();

    public static final class Generation
    {
        public boolean enabled = true;
        /**
         * sanitize clamps this chance to the range 0.0 to 1.0.
         */
        public double conversionChance = 0.048828125;
        public int minY = -64;
        public int maxY = 320;
        public boolean retroGen = true;
        public int retroGenId = 0;
    }

    public static final class AutoDetect
    {
        public String modId = "";
        public String pathSuffix = "_ore";
        public boolean enabled = true;

        public AutoDetect()
        {
        }

        AutoDetect(String modId, String pathSuffix)
        {
            this.modId = modId;
            this.pathSuffix = pathSuffix;
        }
    }

    public static final class OreEntry
    {
        public String baseBlock = "";
        @Nullable
        public String texture;
        @Nullable
        public String topTexture;
        @Nullable
        public String bottomTexture;
        @Nullable
        public Integer retroGenId;
        @Nullable
        public String requiredMod;

        public OreEntry()
        {
        }

        OreEntry(String baseBlock)
        {
            this.baseBlock = baseBlock;
        }
    }

    public static final class RecipeCopy
    {
        public String type = "";
        public int multiplier = 4;
        public boolean enabled = true;
        /**
         * The lists are wrapped in ArrayList so the defaults can be changed in place, which a bare
         * List.of would reject.
         */
        public List<String> inputKeys = new ArrayList<>(List.of("ingredient", "ingredients", "input", "inputs"));
        public List<String> outputKeys = new ArrayList<>(List.of("result", "results", "output", "outputs"));
    }

    private static List<AutoDetect> defaultAutoDetect()
    {
        var list = new ArrayList<AutoDetect>();
        list.add(new AutoDetect("alltheores", "_ore"));
        list.add(new AutoDetect("ftbmaterials", "_ore"));
        list.add(new AutoDetect("allthemodium", "_ore"));
        return list;
    }

    private static Map<String, OreEntry> defaultOres()
    {
        // LinkedHashMap keeps insertion order, so the saved file lists the ores in the order of
        // this array.
        var map = new LinkedHashMap<String, OreEntry>();
        for (var path : new String[]{"coal_ore", "deepslate_coal_ore", "iron_ore", "deepslate_iron_ore",
            "copper_ore", "deepslate_copper_ore", "gold_ore", "deepslate_gold_ore", "nether_gold_ore",
            "lapis_ore", "deepslate_lapis_ore", "redstone_ore", "deepslate_redstone_ore", "diamond_ore",
            "deepslate_diamond_ore", "emerald_ore", "deepslate_emerald_ore", "nether_quartz_ore", "ancient_debris"})
        {
            // Each key pairs with its block id, for example "Vanilla coal_ore" maps to
            // "minecraft:coal_ore".
            map.put("Vanilla " + path, new OreEntry("minecraft:" + path));
        }
        return map;
    }

    public static DenserOresConfig load(Path file)
    {
        DenserOresConfig config = null;
        if (Files.isRegularFile(file))
        {
            try (Reader reader = Files.newBufferedReader(file))
            {
                // Gson returns null for an empty file, which falls through to defaults below
                // rather than failing.
                config = GSON.fromJson(reader, DenserOresConfig.class);
            }
            catch (Exception e)
            {
                // a broken file must never kill startup - log it, run on defaults, never write.
                DenserOres.LOGGER.error("Could not read {}, using defaults for this session", file, e);
                // This early return also skips sanitize and the drop-in merge, so drop-in files
                // have no effect for the session.
                return new DenserOresConfig();
            }
        }
        if (config == null)
        {
            config = new DenserOresConfig();
        }
        // sanitize must run before save so the repaired, clamped values are what gets written
        // back, and before the merge so later code sees no null sections.
        config.sanitize();
        config.save(file);
        config.mergeDropIns(file.resolveSibling("denser_ores"));
        return config;
    }

    private void mergeDropIns(Path directory)
    {
        if (!Files.isDirectory(directory))
        {
            return;
        }
        List<Path> files;
        try (Stream<Path> stream = Files.list(directory))
        {
            // Sorting by path makes the merge order the same on every run, which decides the order
            // of the appended autoDetect and recipeCopies entries.
            files = stream.filter(p -> p.getFileName().toString().endsWith(".json")).sorted().toList();
        }
        catch (IOException e)
        {
            DenserOres.LOGGER.warn("Could not list {}", directory, e);
            return;
        }
        for (var path : files)
        {
            try (Reader reader = Files.newBufferedReader(path))
            {
                var extra = GSON.fromJson(reader, DropIn.class);
                if (extra == null)
                {
                    continue;
                }
                // drop-in ore entries are prefixed with their file name and never replace existing entries
                var prefix = path.getFileName().toString().replaceFirst("\\.json$", "") + ": ";
                if (extra.ores != null)
                {
                    extra.ores.forEach((name, entry) -> ores.putIfAbsent(prefix + name, entry));
                }
                if (extra.autoDetect != null)
                {
                    // Lists are appended without removing duplicates, so a rule repeated across
                    // files appears more than once.
                    autoDetect.addAll(extra.autoDetect);
                }
                if (extra.recipeCopies != null)
                {
                    recipeCopies.addAll(extra.recipeCopies);
                }
            }
            catch (Exception e)
            {
                // A parse error is thrown before anything from that file is merged, so a bad file
                // adds nothing while the remaining files are still read.
                DenserOres.LOGGER.error("Could not read {}", path, e);
            }
        }
    }

    private void sanitize()
    {
        if (generation == null)
        {
            generation = new Generation();
        }
        if (autoDetect == null)
        {
            autoDetect = new ArrayList<>();
        }
        if (ores == null)
        {
            ores = new LinkedHashMap<>();
        }
        if (recipeCopies == null)
        {
            recipeCopies = new ArrayList<>();
        }
        dropMultiplier = Math.max(1, dropMultiplier);
        smeltMultiplier = Math.max(1, smeltMultiplier);
        // The chance is clamped into 0.0 to 1.0, so 1.5 becomes 1.0 and -0.2 becomes 0.0.
        generation.conversionChance = Math.max(0.0, Math.min(1.0, generation.conversionChance));
    }

    private void save(Path file)
    {
        try
        {
            // Creates the config directory on first run so writing the file can succeed. A failed
            // write is only logged, and the loaded values are still used.
            Files.createDirectories(file.getParent());
            try (Writer writer = Files.newBufferedWriter(file))
            {
                GSON.toJson(this, writer);
            }
        }
        catch (IOException e)
        {
            DenserOres.LOGGER.warn("Could not write {}", file, e);
        }
    }

    /**
     * Mirrors only the mergeable sections of the main file. Sections absent from a drop-in stay
     * null, which is why mergeDropIns checks each one.
     */
    private static final class DropIn
    {
        Map<String, OreEntry> ores;
        List<AutoDetect> autoDetect;
        List<RecipeCopy> recipeCopies;
    }
}
