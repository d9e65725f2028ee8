// Stand-in: Fabric Loader and Fabric API's part: fabric.mod.json, entrypoints, events, model loading.
package standin;

import com.google.gson.*;

import java.nio.file.Path;
import java.util.*;

import net.fabricmc.api.*;
import net.fabricmc.fabric.api.attachment.v1.*;
import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.fabricmc.fabric.api.client.model.loading.v1.ModelLoadingPlugin;
import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.lifecycle.v1.*;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1100;
import net.minecraft.client.renderer.block.model.BlockModel;
import net.minecraft.core.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.LevelChunk;

public class FabricGame extends Game {
    private JsonObject entrypoints;
    private final Event<ModelLoadingPlugin.ModelResolver> resolvers = new Event<>();
    private final Map<Block, ModelLoadingPlugin.BlockStateResolver> blockResolvers = new HashMap<>();

    public FabricGame(Path dir) throws Exception {
        super(dir);
    }

    @Override
    protected List<String> discover() throws Exception {
        root = rootOf("fabric.mod.json");
        JsonObject meta = readJson(root.resolve("fabric.mod.json"));
        modId = meta.get("id").getAsString();
        entrypoints = meta.getAsJsonObject("entrypoints");
        List<String> mixins = new ArrayList<>();
        meta.getAsJsonArray("mixins").forEach(m -> mixins.add(m.getAsString()));
        return mixins;
    }

    private List<Object> entrypoints(String kind) throws Exception {
        List<Object> list = new ArrayList<>();
        for (JsonElement e : entrypoints.getAsJsonArray(kind)) list.add(Class.forName(e.getAsString()).getConstructor().newInstance());
        return list;
    }

    @Override
    protected void startMods() throws Exception {
        new FabricLoader(dir, loadedMods());
        for (Object main : entrypoints("main")) ((ModInitializer) main).onInitialize();
        // other mods initialize after this one
        for (String other : otherMods.keySet()) {
            registerOtherMod(other, true);
            registerOtherMod(other, false);
        }
    }

    @Override
    protected void startClient() throws Exception {
        for (Object client : entrypoints("client")) ((ClientModInitializer) client).onInitializeClient();
        // Plugins run once, at client start, whereas Fabric calls onInitializeModelLoader each
        // time models are loaded.
        ModelLoadingPlugin.PLUGINS.forEach(p -> p.onInitializeModelLoader(new ModelLoadingPlugin.Context() {
            @Override public Event<ModelLoadingPlugin.ModelResolver> resolveModel() { return resolvers; }

            @Override public void registerBlockStateResolver(Block block, ModelLoadingPlugin.BlockStateResolver resolver) { blockResolvers.put(block, resolver); }
        }));
    }

    @Override
    protected void dataLoaded() {
        BiomeModifications.apply(server.registryAccess());
    }

    @Override
    protected void serverStarting() {
        ServerLifecycleEvents.SERVER_STARTING.listeners().forEach(l -> l.onServerStarting(server));
    }

    @Override
    protected void dataReloaded() {
        // This passes a null resource manager and always reports success, whereas Fabric gives
        // listeners the reload's resource manager and its real outcome.
        ServerLifecycleEvents.END_DATA_PACK_RELOAD.listeners().forEach(l -> l.endDataPackReload(server, null, true));
    }

    @Override
    protected void chunkLoaded(LevelChunk chunk, boolean generated) {
        if (generated) ServerChunkEvents.CHUNK_GENERATE.listeners().forEach(l -> l.onChunkGenerate(server.overworld(), chunk));
        ServerChunkEvents.CHUNK_LOAD.listeners().forEach(l -> l.onChunkLoad(server.overworld(), chunk));
    }

    @Override
    protected List<ItemStack> breakBlock(BlockPos pos, ItemStack tool) {
        BlockState state = server.overworld().getBlockState(pos);
        List<ItemStack> drops = drops(state, tool);
        state.spawnAfterBreak(server.overworld(), pos, tool, true);
        return drops;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void restoreAttachments(LevelChunk chunk, JsonObject saved) {
        saved.entrySet().forEach(e -> {
            AttachmentType<Object> type = (AttachmentType<Object>) AttachmentRegistry.PERSISTENT.get(ResourceLocation.parse(e.getKey()));
            if (type != null) chunk.setAttached(type, type.persistenceCodec().decode(e.getValue()));
        });
    }

    @Override
    protected JsonObject attachments(LevelChunk chunk) {
        JsonObject out = new JsonObject();
        AttachmentRegistry.PERSISTENT.forEach((id, type) -> {
            Object value = chunk.getAttached(type);
            // The value is written by parsing its toString() as JSON, whereas Fabric encodes it
            // with the type's persistence codec; restoreAttachments does decode with that codec.
            if (value != null) out.add(id.toString(), JsonParser.parseString(value.toString()));
        });
        return out;
    }

    /** A block state resolver of the model loading plugins, which asks their model resolvers for each model. */
    @Override
    protected JsonObject model(ResourceLocation id, Block block) {
        Map<BlockState, class_1100> states = new HashMap<>();
        ModelLoadingPlugin.BlockStateResolver resolver = blockResolvers.get(block);
        if (resolver != null) resolver.resolveBlockStates(new ModelLoadingPlugin.BlockStateContext() {
            @Override public class_1100 getOrLoadModel(ResourceLocation model) { return load(model); }

            @Override public void setModel(BlockState state, class_1100 model) { states.put(state, model); }
        });
        JsonObject m = new JsonObject();
        m.addProperty("states", states.size() + " of " + block.getStateDefinition().getPossibleStates().size());
        m.add("model", states.isEmpty() ? null : ((BlockModel) states.values().iterator().next()).json());
        class_1100 item = load(id.withPrefix("item/"));
        m.add("item", item == null ? null : ((BlockModel) item).json());
        return m;
    }

    private class_1100 load(ResourceLocation id) {
        for (ModelLoadingPlugin.ModelResolver r : resolvers.listeners()) {
            class_1100 model = r.resolveModel(() -> id);
            if (model != null) return model;
        }
        return null;
    }
}
