// Stand-in: NeoForge's FML part: neoforge.mods.toml, @Mod and @EventBusSubscriber classes, the buses and events.
package standin;

import com.google.gson.*;

import java.io.InputStream;
import java.nio.file.*;
import java.util.*;
import java.util.function.Supplier;
import java.util.stream.Stream;

import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.*;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.LevelChunk;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.*;
import net.neoforged.fml.ModList;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.fml.loading.FMLPaths;
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.client.event.RegisterColorHandlersEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.common.world.*;
import net.neoforged.neoforge.event.*;
import net.neoforged.neoforge.event.level.*;
import net.neoforged.neoforge.event.server.ServerStartingEvent;
import net.neoforged.neoforge.registries.*;
import org.objectweb.asm.*;

public class NeoForgeGame extends Game {
    private final IEventBus modBus = BusBuilder.builder().markerType(IModBusEvent.class).build();
    private final List<Supplier<PackResources>> packs = new ArrayList<>();

    public NeoForgeGame(Path dir) throws Exception {
        super(dir);
    }

    @Override
    protected List<String> discover() throws Exception {
        root = rootOf("META-INF/neoforge.mods.toml");
        List<String> mixins = new ArrayList<>();
        // Lines are split on the first '=' rather than parsed as TOML, so the first modId key
        // anywhere names the mod, and any config key in any table counts as a mixin config; FML
        // instead reads mixin configs only from the [[mixins]] entries.
        for (String line : Files.readAllLines(root.resolve("META-INF/neoforge.mods.toml"))) {
            String[] kv = line.split("=", 2);
            if (kv.length < 2) continue;
            String value = kv[1].trim().replace("\"", "");
            if (kv[0].trim().equals("modId") && modId == null) modId = value;
            if (kv[0].trim().equals("config")) mixins.add(value);
        }
        return mixins;
    }

    /** The mod's classes that carry the annotation, read without loading them. */
    private List<Class<?>> annotated(Class<?> annotation) throws Exception {
        String descriptor = Type.getDescriptor(annotation);
        List<Class<?>> found = new ArrayList<>();
        try (Stream<Path> walk = Files.walk(root)) {
            for (Path f : walk.filter(f -> f.toString().endsWith(".class")).sorted().toList()) {
                boolean[] match = {false};
                try (InputStream in = Files.newInputStream(f)) {
                    new ClassReader(in).accept(new ClassVisitor(Opcodes.ASM9) {
                        @Override public AnnotationVisitor visitAnnotation(String desc, boolean visible) {
                            match[0] |= desc.equals(descriptor);
                            return null;
                        }
                    }, ClassReader.SKIP_CODE);
                }
                if (match[0]) found.add(Class.forName(root.relativize(f).toString().replace('\\', '/').replaceAll("\\.class$", "").replace('/', '.')));
            }
        }
        return found;
    }

    @Override
    protected void startMods() throws Exception {
        FMLPaths.gameDir = dir;
        new ModList(loadedMods());
        // Only a public constructor that takes just the mod bus is used, whereas FML also accepts
        // constructors that take the ModContainer or the Dist.
        for (Class<?> mod : annotated(net.neoforged.fml.common.Mod.class)) mod.getConstructor(IEventBus.class).newInstance(modBus);
        for (Class<?> subscriber : annotated(EventBusSubscriber.class)) {
            EventBusSubscriber a = subscriber.getAnnotation(EventBusSubscriber.class);
            if (Arrays.asList(a.value()).contains(Dist.CLIENT)) (a.bus() == EventBusSubscriber.Bus.MOD ? modBus : NeoForge.EVENT_BUS).register(subscriber);
        }
        // RegisterEvent is posted only for these six registries, while NeoForge posts one for
        // every registry.
        for (Registry<?> registry : List.of(BuiltInRegistries.BLOCK, BuiltInRegistries.ITEM, BuiltInRegistries.FEATURE,
                BuiltInRegistries.CREATIVE_MODE_TAB, NeoForgeRegistries.ATTACHMENT_TYPES, NeoForgeRegistries.BIOME_MODIFIER_SERIALIZERS)) {
            // other mods register their blocks and items in their own listeners, here before this one's
            if (registry == BuiltInRegistries.BLOCK || registry == BuiltInRegistries.ITEM) {
                otherMods.keySet().forEach(id -> registerOtherMod(id, registry == BuiltInRegistries.BLOCK));
            }
            modBus.post(new RegisterEvent(registry));
        }
    }

    @Override
    protected void startClient() {
        modBus.post(new RegisterColorHandlersEvent.Block());
        modBus.post(new RegisterColorHandlersEvent.Item());
        AddPackFindersEvent event = modBus.post(new AddPackFindersEvent(PackType.CLIENT_RESOURCES));
        event.sources().forEach(source -> source.loadPacks(pack -> packs.add(pack::open)));
    }

    @Override
    protected void dataLoaded() throws Exception {
        Registry<Biome> biomes = server.registryAccess().registryOrThrow(Registries.BIOME);
        for (JsonElement json : data("neoforge/biome_modifier").values()) {
            ResourceLocation type = ResourceLocation.parse(json.getAsJsonObject().get("type").getAsString());
            BiomeModifier modifier = NeoForgeRegistries.BIOME_MODIFIER_SERIALIZERS.get(type).decode(json.getAsJsonObject());
            // Each modifier here runs through all phases before the next modifier starts, unlike
            // NeoForge, which runs every modifier in one phase before moving to the next phase.
            for (Holder.Reference<Biome> biome : biomes.holders()) {
                for (BiomeModifier.Phase phase : BiomeModifier.Phase.values()) modifier.modify(biome, phase, new ModifiableBiomeInfo.BiomeInfo.Builder(biome.value()));
            }
        }
    }

    @Override
    protected void serverStarting() {
        NeoForge.EVENT_BUS.post(new ServerStartingEvent(server));
    }

    @Override
    protected void dataReloaded() {
        NeoForge.EVENT_BUS.post(new OnDatapackSyncEvent(new PlayerList(server)));
    }

    @Override
    protected void chunkLoaded(LevelChunk chunk, boolean generated) {
        NeoForge.EVENT_BUS.post(new ChunkEvent.Load(chunk, server.overworld(), generated));
    }

    /** Under NeoForge, spawnAfterBreak drops no experience: BlockDropsEvent carries it. */
    @Override
    protected List<ItemStack> breakBlock(BlockPos pos, ItemStack tool) {
        var level = server.overworld();
        BlockState state = level.getBlockState(pos);
        state.spawnAfterBreak(level, pos, tool, false);
        int xp = EnchantmentHelper.processBlockExperience(level, tool, state.getExpDrop(level, pos, null, player, tool));
        BlockDropsEvent event = NeoForge.EVENT_BUS.post(new BlockDropsEvent(level, pos, state, null, drops(state, tool), player, tool, xp));
        Block.popExperience(level, pos, event.getDroppedExperience());
        return event.getDrops();
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void restoreAttachments(LevelChunk chunk, JsonObject saved) {
        saved.entrySet().forEach(e -> {
            AttachmentType<Object> type = (AttachmentType<Object>) NeoForgeRegistries.ATTACHMENT_TYPES.get(ResourceLocation.parse(e.getKey()));
            if (type != null && type.codec() != null) chunk.setData(() -> type, type.codec().decode(e.getValue()));
        });
    }

    @SuppressWarnings("unchecked")
    @Override
    protected JsonObject attachments(LevelChunk chunk) {
        JsonObject out = new JsonObject();
        for (Holder.Reference<AttachmentType<?>> h : NeoForgeRegistries.ATTACHMENT_TYPES.holders()) {
            AttachmentType<Object> type = (AttachmentType<Object>) h.value();
            if (type.codec() != null && chunk.hasData(() -> type)) out.add(h.key().location().toString(), JsonParser.parseString(chunk.getData(() -> type).toString()));
        }
        return out;
    }

    /** Reads the block's blockstate, block model and item model from the client packs. */
    @Override
    protected JsonObject model(ResourceLocation id, Block block) throws Exception {
        JsonObject variants = read(id.withPath("blockstates/" + id.getPath() + ".json")).getAsJsonObject("variants");
        ResourceLocation model = ResourceLocation.parse(variants.getAsJsonObject("").get("model").getAsString());
        int states = block.getStateDefinition().getPossibleStates().size();
        JsonObject m = new JsonObject();
        m.addProperty("states", (variants.has("") ? states : 0) + " of " + states);
        m.add("model", read(model.withPath("models/" + model.getPath() + ".json")));
        m.add("item", read(id.withPath("models/item/" + id.getPath() + ".json")));
        return m;
    }

    private JsonObject read(ResourceLocation location) throws Exception {
        for (Supplier<PackResources> pack : packs) {
            try (PackResources resources = pack.get()) {
                var resource = resources.getResource(PackType.CLIENT_RESOURCES, location);
                if (resource != null) {
                    try (InputStream in = resource.get()) {
                        return JsonParser.parseReader(new java.io.InputStreamReader(in)).getAsJsonObject();
                    }
                }
            }
        }
        return null;
    }
}
