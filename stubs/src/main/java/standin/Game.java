// Stand-in: the game session that a loader starts: registries, data packs, a server, chunks, mining and the client.
package standin;

import com.google.gson.*;

import java.io.*;
import java.net.URI;
import java.nio.file.*;
import java.util.*;
import java.util.stream.Stream;

import net.minecraft.client.color.block.BlockColors;
import net.minecraft.client.color.item.ItemColors;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.locale.Language;
import net.minecraft.resources.*;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagLoader;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.*;
import net.minecraft.world.item.enchantment.*;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;

/** One short session in a game directory, as the README describes it. */
public abstract class Game {
    protected final Path dir;
    protected Path root;
    protected String modId;
    protected final Map<String, List<String>> otherMods = new TreeMap<>();
    protected MinecraftServer server;
    protected final Entity player = new Entity();
    protected final JsonObject report = new JsonObject();

    protected Game(Path dir) throws IOException {
        this.dir = dir;
        if (Files.isDirectory(dir.resolve("mods"))) {
            try (Stream<Path> files = Files.list(dir.resolve("mods"))) {
                for (Path f : files.filter(f -> f.toString().endsWith(".txt")).toList()) {
                    otherMods.put(f.getFileName().toString().replace(".txt", ""), Files.readAllLines(f).stream().filter(l -> !l.isBlank()).toList());
                }
            }
        }
    }

    protected abstract List<String> discover() throws Exception;

    protected abstract void startMods() throws Exception;
    protected abstract void dataLoaded() throws Exception;
    protected abstract void serverStarting();
    protected abstract void dataReloaded();
    protected abstract void chunkLoaded(LevelChunk chunk, boolean generated);

    protected abstract List<ItemStack> breakBlock(BlockPos pos, ItemStack tool);
    protected abstract void restoreAttachments(LevelChunk chunk, JsonObject saved);
    protected abstract JsonObject attachments(LevelChunk chunk);
    protected abstract void startClient() throws Exception;

    /** The states that have a model, the block model and the item model of a block of the mod. */
    protected abstract JsonObject model(ResourceLocation id, Block block) throws Exception;

    public JsonObject play() throws Exception {
        MixinAgent.start(discover());
        Language.getInstance().load("minecraft");
        Language.getInstance().load(modId);
        Blocks.AIR.asItem();
        Items.AIR.asItem();
        startMods();
        startClient();
        server = new MinecraftServer(42L);
        loadData();
        serverStarting();
        reportContent();
        reportChunks();
        reportBlocks();
        reload();
        report.add("recipesAfterReload", recipes());
        return report;
    }

    /** Registers another mod's ore blocks and their items; each drops 2 experience. */
    protected void registerOtherMod(String id, boolean blocks) {
        for (String line : otherMods.get(id)) {
            String[] parts = line.trim().split("\\s+");
            ResourceLocation rl = ResourceLocation.fromNamespaceAndPath(id, parts[0]);
            if (!blocks) {
                Registry.register(BuiltInRegistries.ITEM, rl, new BlockItem(BuiltInRegistries.BLOCK.get(rl), new Item.Properties()));
                continue;
            }
            Registry.register(BuiltInRegistries.BLOCK, rl, new DropExperienceBlock(2, Block.Properties.of().strength(3F, 3F).requiresCorrectToolForDrops()) {
                @Override public void animateTick(BlockState state, net.minecraft.world.level.Level level, BlockPos pos, net.minecraft.util.RandomSource random) {
                    if (parts.length > 1) level.addParticle(parts[1], pos);
                }
            });
        }
    }

    protected Set<String> loadedMods() {
        Set<String> mods = new HashSet<>(otherMods.keySet());
        Collections.addAll(mods, "minecraft", modId);
        return mods;
    }

    protected static Path rootOf(String metadata) throws Exception {
        var url = ClassLoader.getSystemResource(metadata);
        URI uri = url.toURI();
        if (uri.getScheme().equals("jar")) FileSystems.newFileSystem(uri, Map.of());
        Path path = Path.of(uri);
        for (String ignored : metadata.split("/")) path = path.getParent();
        return path;
    }

    protected JsonObject readJson(Path file) throws IOException {
        try (Reader reader = Files.newBufferedReader(file)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    /** The JSON files under data/<ns>/<directory>/ of the mod, then of the game directory's data pack. */
    protected Map<ResourceLocation, JsonElement> data(String directory) throws IOException {
        Map<ResourceLocation, JsonElement> files = new TreeMap<>();
        for (Path data : List.of(root.resolve("data"), dir.resolve("data"))) {
            if (!Files.isDirectory(data)) continue;
            try (Stream<Path> namespaces = Files.list(data)) {
                for (Path ns : namespaces.toList()) {
                    Path base = ns.resolve(directory);
                    if (!Files.isDirectory(base)) continue;
                    try (Stream<Path> walk = Files.walk(base)) {
                        for (Path f : walk.filter(f -> f.toString().endsWith(".json")).toList()) {
                            String path = base.relativize(f).toString().replace('\\', '/').replaceAll("\\.json$", "");
                            files.put(ResourceLocation.fromNamespaceAndPath(ns.getFileName().toString().replace("/", ""), path), readJson(f));
                        }
                    }
                }
            }
        }
        return files;
    }

    private void loadData() throws Exception {
        RegistryAccess registries = server.registryAccess();
        RegistryAccess.current = registries;
        // Only silk touch and plains are registered in these data-driven registries, unlike the
        // game, where the enchantment and biome registries hold every vanilla entry.
        Registry.register(registries.registryOrThrow(Registries.ENCHANTMENT), Enchantments.SILK_TOUCH.location(), new Enchantment(0));
        Registry.register(registries.registryOrThrow(Registries.BIOME), ResourceLocation.withDefaultNamespace("plains"), new Biome());
        data("worldgen/configured_feature").forEach((id, json) ->
                Registry.register(registries.registryOrThrow(Registries.CONFIGURED_FEATURE), id, ConfiguredFeature.fromJson(json)));
        data("worldgen/placed_feature").forEach((id, json) ->
                Registry.register(registries.registryOrThrow(Registries.PLACED_FEATURE), id, PlacedFeature.fromJson(json)));
        dataLoaded();
        loadTags(BuiltInRegistries.BLOCK, "tags/block");
        loadTags(BuiltInRegistries.ITEM, "tags/item");
        server.getRecipeManager().reload(data("recipe"));
    }

    private <T> void loadTags(Registry<T> registry, String directory) throws IOException {
        TagLoader<Holder<T>> loader = new TagLoader<>(id -> registry.get(ResourceKey.create(registry.key(), id)), directory);
        registry.bindTags(loader.build(loader.load(data(directory))));
    }

    private void reload() throws IOException {
        // Only recipes are read again on this reload, unlike a real data pack reload, which also
        // reloads tags, loot tables and the other data.
        server.getRecipeManager().reload(data("recipe"));
        dataReloaded();
    }

    private boolean ours(ResourceLocation id) { return id.getNamespace().equals(modId); }

    private void reportContent() {
        JsonObject tabs = new JsonObject();
        for (Holder.Reference<CreativeModeTab> tab : BuiltInRegistries.CREATIVE_MODE_TAB.holders()) {
            CreativeModeTab t = tab.value();
            tabs.addProperty(tab.key().location().toString(), "\"" + t.getDisplayName().getString() + "\", icon " + t.getIconItem().getItem() + ": " + t.getDisplayItems());
        }
        report.add("tabs", tabs);
        JsonObject tags = new JsonObject();
        tags.add("block", tags(BuiltInRegistries.BLOCK));
        tags.add("item", tags(BuiltInRegistries.ITEM));
        report.add("tags", tags);
        report.add("recipes", recipes());
    }

    private <T> JsonObject tags(Registry<T> registry) {
        JsonObject tags = new JsonObject();
        new TreeMap<>(registry.getTags()).forEach((tag, members) -> {
            if (members.toString().contains(modId + ":")) tags.addProperty(tag.toString(), members.toString());
        });
        return tags;
    }

    private JsonArray recipes() {
        JsonArray recipes = new JsonArray();
        server.getRecipeManager().getRecipes().forEach(r -> {
            if (ours(r.id())) recipes.add(r.id() + " " + r.value());
        });
        return recipes;
    }

    private void reportChunks() throws IOException {
        ServerLevel level = server.overworld();
        LevelChunk fresh = level.generateChunk(new ChunkPos(0, 0), true);
        chunkLoaded(fresh, true);
        report.add("newChunk", describe(fresh));
        LevelChunk older = level.generateChunk(new ChunkPos(1, 0), false);
        Path saved = dir.resolve("world/older_chunk.json");
        if (Files.isRegularFile(saved)) restoreAttachments(older, readJson(saved));
        chunkLoaded(older, false);
        report.add("olderChunk", describe(older));
        chunkLoaded(older, false);
        report.add("olderChunkLoadedAgain", describe(older));
    }

    private JsonObject describe(LevelChunk chunk) {
        Map<String, Integer> counts = new TreeMap<>();
        chunk.states().values().forEach(s -> counts.merge(BuiltInRegistries.BLOCK.getKey(s.getBlock()).toString(), 1, Integer::sum));
        JsonObject out = new JsonObject();
        out.add("blocks", new Gson().toJsonTree(counts));
        out.add("data", attachments(chunk));
        return out;
    }

    private void reportBlocks() throws Exception {
        ServerLevel level = server.overworld();
        ItemStack pickaxe = new ItemStack(BuiltInRegistries.ITEM.get(ResourceLocation.withDefaultNamespace("diamond_pickaxe")));
        ItemStack silk = pickaxe.copy();
        silk.enchant(server.registryAccess().registryOrThrow(Registries.ENCHANTMENT).get(Enchantments.SILK_TOUCH).orElseThrow(), 1);
        BlockPos pos = new BlockPos(8, 100, 8);
        JsonObject blocks = new JsonObject();
        for (Holder.Reference<Block> h : BuiltInRegistries.BLOCK.holders()) {
            if (!ours(h.key().location())) continue;
            Block block = h.value();
            BlockState state = block.defaultBlockState();
            ItemStack stack = new ItemStack(block);
            JsonObject b = new JsonObject();
            b.addProperty("name", block.getName().getString());
            b.addProperty("item", block.asItem().getName(stack).getString());
            b.addProperty("fireResistant", block.asItem().components().has(net.minecraft.core.component.DataComponents.FIRE_RESISTANT));
            b.addProperty("strength", block.defaultDestroyTime() + "/" + block.getExplosionResistance());
            b.addProperty("requiresTool", state.requiresCorrectToolForDrops());
            b.addProperty("light", state.getLightEmission());
            if (state.hasProperty(BlockStateProperties.LIT)) {
                b.addProperty("lit", state.getValue(BlockStateProperties.LIT));
                b.addProperty("lightWhenLit", state.setValue(BlockStateProperties.LIT, true).getLightEmission());
            }
            b.addProperty("pickaxe", mine(level, pos, state, pickaxe));
            b.addProperty("silkTouch", mine(level, pos, state, silk));
            level.particles.clear();
            block.animateTick(state, level, pos, null);
            b.addProperty("particles", level.particles.toString());
            b.addProperty("tint", String.format("block %x %x, item %x %x", BlockColors.INSTANCE.getColor(state, 0),
                    BlockColors.INSTANCE.getColor(state, 1), ItemColors.INSTANCE.getColor(stack, 0), ItemColors.INSTANCE.getColor(stack, 1)));
            b.add("model", model(h.key().location(), block));
            blocks.add(h.key().location().toString(), b);
        }
        report.add("blocks", blocks);
    }

    private String mine(ServerLevel level, BlockPos pos, BlockState state, ItemStack tool) {
        level.setBlock(pos, state, Block.UPDATE_CLIENTS);
        level.experienceDropped = 0;
        List<String> drops = breakBlock(pos, tool).stream().map(ItemStack::toString).toList();
        level.setBlock(pos, Blocks.AIR.defaultBlockState(), Block.UPDATE_CLIENTS);
        return String.join(", ", drops) + "; " + level.experienceDropped + " xp";
    }

    protected List<ItemStack> drops(BlockState state, ItemStack tool) {
        return new ArrayList<>(state.getDrops(new LootParams.Builder(server.overworld()).withParameter(LootContextParams.TOOL, tool)));
    }
}
