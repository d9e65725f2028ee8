/*
 * NeoForge entry point. The constructor initializes the shared code with the NeoForge platform,
 * attaches the deferred registers to the mod bus and subscribes listeners. Registration work is
 * split by the registry each RegisterEvent fires for: features, items with the dense ores, and the
 * creative tab. Dense recipes are applied to the server's recipe manager on server start and on
 * each datapack sync. Chunk loads are passed to RetroGen, dense ore drops take their experience
 * from the base ore, and client resources receive a generated pack.
 */
package torririo.denser_ores.neoforge;

import com.mojang.serialization.MapCodec;

import java.util.function.Supplier;

import torririo.denser_ores.DenseOreRegistry;
import torririo.denser_ores.DenseRecipes;
import torririo.denser_ores.DenserOres;
import torririo.denser_ores.block.DenseOreBlock;
import torririo.denser_ores.client.GeneratedPackResources;
import torririo.denser_ores.worldgen.DenseOresFeature;
import torririo.denser_ores.worldgen.RetroGen;

import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.packs.PackType;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.chunk.LevelChunk;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.common.world.BiomeModifier;
import net.neoforged.neoforge.event.AddPackFindersEvent;
import net.neoforged.neoforge.event.OnDatapackSyncEvent;
import net.neoforged.neoforge.event.level.BlockDropsEvent;
import net.neoforged.neoforge.event.level.ChunkEvent;
import net.neoforged.neoforge.event.server.ServerStartingEvent;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;
import net.neoforged.neoforge.registries.RegisterEvent;

@Mod("denser_ores")
public class DenserOresNeoForge
{
    private static final DeferredRegister<AttachmentType<?>> ATTACHMENTS =
        DeferredRegister.create(NeoForgeRegistries.ATTACHMENT_TYPES, "denser_ores");

    private static final DeferredRegister<MapCodec<? extends BiomeModifier>> BIOME_MODIFIERS =
        DeferredRegister.create(NeoForgeRegistries.Keys.BIOME_MODIFIER_SERIALIZERS, "denser_ores");

    static
    {
        // The codec is queued when the class loads, before the constructor hands BIOME_MODIFIERS
        // to the mod bus.
        BIOME_MODIFIERS.register("add_dense_ores", () -> AddDenseOresModifier.CODEC);
    }

    /** Per-chunk data of this mod, saved with the chunk. */
    public static final Supplier<AttachmentType<CompoundTag>> CHUNK_DATA =
        ATTACHMENTS.register("chunk_data", () ->
            AttachmentType.builder(() -> new CompoundTag())
                .serialize(CompoundTag.CODEC)
                .build());

    public DenserOresNeoForge(IEventBus modBus)
    {
        // init runs before any listener is added, so the platform is set by the time the first
        // event arrives.
        DenserOres.init(new NeoForgePlatform());
        // Entries queued in a deferred register are only registered once the register is attached
        // to the mod bus.
        ATTACHMENTS.register(modBus);
        BIOME_MODIFIERS.register(modBus);
        modBus.addListener(this::onRegister);
        modBus.addListener(this::addPacks);
        NeoForge.EVENT_BUS.addListener(this::onChunkLoad);
        NeoForge.EVENT_BUS.addListener(this::onBlockDrops);
        NeoForge.EVENT_BUS.addListener((ServerStartingEvent event) -> DenseRecipes.apply(event.getServer().getRecipeManager()));
        // A datapack sync also happens after a reload rebuilds the recipe manager, so apply runs
        // again on the new recipes.
        NeoForge.EVENT_BUS.addListener((OnDatapackSyncEvent event) ->
            DenseRecipes.apply(event.getPlayerList().getServer().getRecipeManager()));
    }

    private void onRegister(RegisterEvent event)
    {
        // RegisterEvent fires once per registry, so each branch runs only while its own registry
        // is open.
        if (event.getRegistryKey().equals(Registries.FEATURE))
        {
            DenseOresFeature.register();
        }
        else if (event.getRegistryKey().equals(Registries.ITEM))
        {
            DenseOreRegistry.registerAllExisting();
            DenseOreRegistry.logSummary();
        }
        else if (event.getRegistryKey().equals(Registries.CREATIVE_MODE_TAB))
        {
            event.register(Registries.CREATIVE_MODE_TAB, DenserOres.id("dense_ores"), DenseOreRegistry::createTab);
        }
    }

    private void addPacks(AddPackFindersEvent event)
    {
        if (event.getPackType() == PackType.CLIENT_RESOURCES)
        {
            event.addRepositorySource(consumer ->
            {
                var pack = GeneratedPackResources.createPack();
                // A null pack is skipped, so nothing is added to the repository when createPack
                // returns null.
                if (pack != null)
                {
                    consumer.accept(pack);
                }
            });
        }
    }

    // a dense ore drops the experience its base ore would drop, adjusted by the tool's enchantments
    private void onBlockDrops(BlockDropsEvent event)
    {
        // Drops of all other blocks are left untouched.
        if (event.getState().getBlock() instanceof DenseOreBlock dense)
        {
            // Experience comes from the base block's default state rather than the broken state,
            // at the same position and with the same breaker and tool.
            var base = dense.getBaseBlock().defaultBlockState();
            var xp = base.getExpDrop(event.getLevel(), event.getPos(), event.getBlockEntity(),
                event.getBreaker(), event.getTool());
            // Tool enchantments then adjust the base amount, and the result replaces the dropped
            // experience.
            event.setDroppedExperience(EnchantmentHelper.processBlockExperience(
                event.getLevel(), event.getTool(), xp));
        }
    }

    // hands loaded server chunks to retro-generation
    private void onChunkLoad(ChunkEvent.Load event)
    {
        // Only fully loaded chunks in server levels reach RetroGen. The isNewChunk flag lets it
        // tell freshly generated chunks apart from chunks loaded from disk.
        if (event.getLevel() instanceof ServerLevel level && event.getChunk() instanceof LevelChunk chunk)
        {
            RetroGen.onChunkLoad(level, chunk, event.isNewChunk());
        }
    }
}
