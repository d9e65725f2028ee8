package torririo.denser_ores;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

/**
 * Tag integration: dense blocks and items join the tags of their base block or item,
 * so tag-based behaviour and recipes also apply to them.
 */
public final class DenseTags {
    /** Tag holding every dense ore, in this mod's namespace. */
    public static final ResourceLocation DENSE_ORES = DenserOres.id("dense_ores");
    private static final String ORES_PREFIX = "ores/";

    private DenseTags() {
    }

    /**
     * Adds dense blocks and items to the tags their base is in. Ore tags are not copied;
     * {@code c:ores/...} maps to {@code c:dense_ores/...} instead. Every dense ore also goes
     * into {@code denser_ores:dense_ores} and {@code c:dense_ores}.
     */
    public static void inject(String directory, Map<ResourceLocation, Collection<Object>> tags) {
        if (DenseOreRegistry.isEmpty()) {
            return;
        }

        // Only these two directory names are recognised. The check is an exact string match.
        boolean blocks = directory.equals("tags/block");
        boolean items = directory.equals("tags/item");
        if (!blocks && !items) {
            // Only block and item tags are handled.
            return;
        }

        Map<ResourceLocation, Set<Object>> additions = new LinkedHashMap<>();
        for (DenseOre ore : DenseOreRegistry.all()) {
            Holder<?> base = blocks ? blockHolder(ore.baseBlock()) : itemHolder(ore.baseBlock().asItem());
            Holder<?> dense = blocks ? blockHolder(ore.block()) : itemHolder(ore.item());
            if (base == null || dense == null) {
                continue;
            }

            for (var entry : tags.entrySet()) {
                ResourceLocation tag = entry.getKey();
                // Membership is tested against the base holder, so the tag collections must hold
                // holders rather than ids.
                if (!entry.getValue().contains(base)) {
                    continue;
                }
                // Ore tags map to their dense_ counterparts instead of being copied.
                if (isOreTag(tag)) {
                    // Only c:ores/... maps, for example c:ores/iron to c:dense_ores/iron. Other
                    // ore tags, including plain ores, are not given to the dense ore at all. A tag
                    // like minecraft:iron_ores is not an ore tag here and is copied as is.
                    if (tag.getPath().startsWith(ORES_PREFIX) && tag.getNamespace().equals("c")) {
                        add(additions, tag.withPath("dense_" + tag.getPath()), dense);
                    }
                } else {
                    add(additions, tag, dense);
                }
            }
            add(additions, DENSE_ORES, dense);
            add(additions, ResourceLocation.fromNamespaceAndPath("c", "dense_ores"), dense);
        }
        // Merge the additions into the existing tags without duplicates.
        additions.forEach((tag, extra) -> {
            Set<Object> merged = new LinkedHashSet<>();
            Collection<Object> existing = tags.get(tag);
            if (existing != null) {
                merged.addAll(existing);
            }
            merged.addAll(extra);
            // Each touched tag is replaced with an immutable list.
            tags.put(tag, List.copyOf(merged));
        });
    }

    private static boolean isOreTag(ResourceLocation tag) {
        return tag.getPath().equals("ores") || tag.getPath().startsWith(ORES_PREFIX);
    }

    private static void add(Map<ResourceLocation, Set<Object>> additions, ResourceLocation tag, Object holder) {
        additions.computeIfAbsent(tag, k -> new LinkedHashSet<>()).add(holder);
    }

    private static Holder<Block> blockHolder(Block block) {
        return BuiltInRegistries.BLOCK.wrapAsHolder(block);
    }

    private static Holder<Item> itemHolder(Item item) {
        return BuiltInRegistries.ITEM.wrapAsHolder(item);
    }
}
