/*
 * Builds a dense block and item for each base block chosen by a usable config entry or an
 * auto-detect rule, registers both under one derived id, and records the result in two lookup maps
 * that stay in step. registerAllExisting snapshots the block registry and passes each entry to
 * tryRegister, which reads DenserOres.config(), so init must have run first. BY_ID keeps
 * registration order for all() and the creative tab, while BY_BASE makes a second attempt for the
 * same base a no-op. Explicit config entries are indexed once, on first use, by their parsed base
 * id.
 */
package torririo.denser_ores;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.annotation.Nullable;

import torririo.denser_ores.block.DenseLitOreBlock;
import torririo.denser_ores.block.DenseOreBlock;
import torririo.denser_ores.client.DenseTextureIndex;
import torririo.denser_ores.config.DenserOresConfig;
import torririo.denser_ores.config.DenserOresConfig.AutoDetect;
import torririo.denser_ores.config.DenserOresConfig.OreEntry;
import torririo.denser_ores.item.DenseOreBlockItem;

import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

/**
 * Registry of dense ores, keyed both by dense block id and by base block.
 */
public final class DenseOreRegistry {
    /**
     * Keyed by dense id; insertion order is registration order, which all(), the tab icon fallback
     * and the tab contents follow.
     */
    private static final Map<ResourceLocation, DenseOre> BY_ID = new LinkedHashMap<>();
    /**
     * Matched by object identity rather than equals; a base present here is skipped by
     * tryRegister.
     */
    private static final Map<Block, DenseOre> BY_BASE = new IdentityHashMap<>();
    /**
     * Parsed base id to the config entries naming it, in config order; null until explicitEntries
     * first runs.
     */
    private static Map<ResourceLocation, List<OreEntry>> explicit;

    private DenseOreRegistry() {
    }

    /** Every registered dense ore, in registration order. */
    public static Collection<DenseOre> all() {
        // A read-only view, so ores registered later still show through it.
        return Collections.unmodifiableCollection(BY_ID.values());
    }

    /** The dense ore whose base is {@code base}, if any. */
    @Nullable
    public static DenseOre byBase(Block base) {
        return BY_BASE.get(base);
    }

    /** The dense ore for the given dense block id, if any. */
    @Nullable
    public static DenseOre byId(ResourceLocation id) {
        return BY_ID.get(id);
    }

    public static boolean isEmpty() {
        return BY_ID.isEmpty();
    }

    /**
     * Registers a dense version of {@code base} when the config asks for one. Skips air,
     * dense blocks, this mod's own ids, bases already handled, and blocks covered neither
     * by a usable config entry nor by an auto-detect rule.
     */
    public static void tryRegister(ResourceLocation baseId, Block base) {
        if (base == Blocks.AIR || base instanceof DenseOreBlock || BY_BASE.containsKey(base)) {
            return;
        }
        // Also skips dense blocks this mod has already registered when a later registry scan sees
        // them again.
        if (baseId.getNamespace().equals(DenserOres.MOD_ID)) {
            return;
        }

        DenserOresConfig config = DenserOres.config();
        OreEntry entry = null;
        // The first usable entry wins, e.g. with two entries for one base where the first needs an
        // unloaded mod, the second is taken.
        for (OreEntry candidate : explicitEntries(config).getOrDefault(baseId, List.of())) {
            if (isUsable(candidate)) {
                entry = candidate;
                break;
            }
        }
        // Auto-detect is consulted only when no usable explicit entry exists.
        if (entry == null) {
            entry = autoDetected(config, baseId);
        }
        if (entry == null) {
            return;
        }

        ResourceLocation id = denseId(baseId);
        // Different bases can map to one id, e.g. minecraft:a/b and minecraft:a_b both give
        // denser_ores:dense_a_b; the later one is logged and skipped.
        if (BuiltInRegistries.BLOCK.containsKey(id)) {
            DenserOres.LOGGER.warn("Not making a dense version of {}: {} is already taken", baseId, id);
            return;
        }

        DenseOreBlock block;
        try {
            // A constructor failure returns before anything is registered, so no half-built ore is
            // left behind.
            block = base.defaultBlockState().hasProperty(BlockStateProperties.LIT)
                    ? new DenseLitOreBlock(base) : new DenseOreBlock(base);
        } catch (RuntimeException e) {
            DenserOres.LOGGER.error("Could not build a dense version of {}", baseId, e);
            return;
        }

        Item.Properties itemProperties = new Item.Properties();
        if (base.asItem().components().has(DataComponents.FIRE_RESISTANT)) {
            // The dense item is fire resistant whenever its base item is.
            itemProperties.fireResistant();
        }
        DenseOreBlockItem item = new DenseOreBlockItem(block, itemProperties);

        // Block and item share the dense id, which is why DenseRecipeCopies can use ore.id() as
        // the dense item id.
        Registry.register(BuiltInRegistries.BLOCK, id, block);
        Registry.register(BuiltInRegistries.ITEM, id, item);

        // Any custom texture bypasses the texture index; otherwise the index is asked first, and
        // when it returns null the side texture defaults to the base's own, e.g.
        // minecraft:diamond_ore gives minecraft:block/diamond_ore, while blank top and bottom
        // become null.
        boolean customTextures = !isBlank(entry.texture) || !isBlank(entry.topTexture) || !isBlank(entry.bottomTexture);
        DenseOre.Textures textures = customTextures ? null : DenseTextureIndex.textures(baseId);
        if (textures == null) {
            textures = new DenseOre.Textures(
                    isBlank(entry.texture) ? defaultTexture(baseId) : entry.texture,
                    blankToNull(entry.topTexture),
                    blankToNull(entry.bottomTexture),
                    true);
        }

        // A per-entry value overrides the global generation setting.
        int retroGenId = entry.retroGenId != null ? entry.retroGenId : config.generation.retroGenId;
        DenseOre ore = new DenseOre(id, baseId, base, block, item, textures, retroGenId);
        // Both maps are written together at the very end, so a lookup by id and by base agree.
        BY_ID.put(id, ore);
        BY_BASE.put(base, ore);
    }

    /**
     * Tries every block already in the registry, in registration order. Works on a
     * snapshot because registering dense blocks adds to the registry being read.
     */
    public static void registerAllExisting() {
        List<Map.Entry<ResourceLocation, Block>> snapshot = new ArrayList<>();
        // Copied into a list first because tryRegister adds to this registry while the loop runs.
        BuiltInRegistries.BLOCK.entrySet().forEach(
                e -> snapshot.add(Map.entry(e.getKey().location(), e.getValue())));
        for (Map.Entry<ResourceLocation, Block> e : snapshot) {
            tryRegister(e.getKey(), e.getValue());
        }
    }

    public static void logSummary() {
        DenserOres.LOGGER.info("Registered {} dense ores", BY_ID.size());
    }

    public static CreativeModeTab createTab() {
        return CreativeModeTab.builder(CreativeModeTab.Row.TOP, 0)
                .title(Component.translatable("itemGroup.denser_ores"))
                .icon(() -> {
                    DenseOre preferred = BY_ID.get(denseId(ResourceLocation.withDefaultNamespace("diamond_ore")));
                    DenseOre ore = preferred != null ? preferred : BY_ID.values().stream().findFirst().orElse(null);
                    return ore != null ? new ItemStack(ore.item()) : new ItemStack(Blocks.STONE);
                })
                .displayItems((parameters, output) -> BY_ID.values().forEach(e -> output.accept(e.item())))
                .build();
    }

    /** {@code minecraft:diamond_ore} to {@code denser_ores:dense_diamond_ore}; other namespaces go into the path. */
    static ResourceLocation denseId(ResourceLocation baseId) {
        // Worked example: examplemod:deep/tin_ore gives dense_examplemod_deep/tin_ore, then
        // slashes become underscores, giving denser_ores:dense_examplemod_deep_tin_ore.
        String path = baseId.getNamespace().equals(ResourceLocation.DEFAULT_NAMESPACE)
                ? "dense_" + baseId.getPath()
                : "dense_" + baseId.getNamespace() + "_" + baseId.getPath();
        return DenserOres.id(path.replace('/', '_').toLowerCase(Locale.ROOT));
    }

    private static String defaultTexture(ResourceLocation baseId) {
        return baseId.getNamespace() + ":block/" + baseId.getPath();
    }

    private static boolean isBlank(@Nullable String s) {
        return s == null || s.isBlank();
    }

    @Nullable
    private static String blankToNull(@Nullable String s) {
        return s == null || s.isBlank() ? null : s;
    }

    /**
     * Usable when no mod is required, the mod is minecraft, or the platform reports it loaded.
     */
    private static boolean isUsable(OreEntry entry) {
        String requiredMod = entry.requiredMod;
        return requiredMod == null || requiredMod.isBlank()
                || "minecraft".equals(requiredMod)
                || DenserOres.platform().isModLoaded(requiredMod);
    }

    private static Map<ResourceLocation, List<OreEntry>> explicitEntries(DenserOresConfig config) {
        // Built from the config passed on the first call and reused after; null entries and
        // unparsable ids are logged and dropped.
        if (explicit == null) {
            explicit = new HashMap<>();
            config.ores.forEach((name, entry) -> {
                ResourceLocation id = entry == null ? null : ResourceLocation.tryParse(entry.baseBlock.trim());
                if (id == null) {
                    DenserOres.LOGGER.warn("Ignoring ore '{}' in the config: '{}' is not a block id",
                            name, entry == null ? null : entry.baseBlock);
                    return;
                }
                explicit.computeIfAbsent(id, k -> new ArrayList<>()).add(entry);
            });
        }
        return explicit;
    }

    @Nullable
    private static OreEntry autoDetected(DenserOresConfig config, ResourceLocation baseId) {
        // The first enabled rule whose modId equals the namespace and whose suffix ends the path
        // wins, e.g. modId examplemod with suffix _ore matches examplemod:tin_ore; the returned
        // entry only has baseBlock set here.
        for (AutoDetect detect : config.autoDetect) {
            if (detect.enabled
                    && detect.modId.equals(baseId.getNamespace())
                    && baseId.getPath().endsWith(detect.pathSuffix)) {
                OreEntry entry = new OreEntry();
                entry.baseBlock = baseId.toString();
                return entry;
            }
        }
        return null;
    }
}
