/*
 * Builds a client resource pack from the JSON strings that DenseAssets.generateAll produces and
 * answers the pack system's lookups from that in-memory map. createPack generates the map once and
 * hands the same map to each GeneratedPackResources its supplier opens, so primary and full opens
 * serve identical content. Resource reads, listings and namespaces answer only for client
 * resources. Both the root pack.mcmeta and the metadata section come from the PACK_META string,
 * and close has nothing to release.
 */
package torririo.denser_ores.client;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.AbstractPackResources;
import net.minecraft.server.packs.PackLocationInfo;
import net.minecraft.server.packs.PackResources;
import net.minecraft.server.packs.PackSelectionConfig;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.metadata.MetadataSectionSerializer;
import net.minecraft.server.packs.repository.Pack;
import net.minecraft.server.packs.repository.PackSource;
import net.minecraft.server.packs.resources.IoSupplier;

/**
 * Serves the generated dense ore assets from memory as a built-in client
 * resource pack placed at the bottom of the pack list.
 */
public final class GeneratedPackResources implements PackResources {

    /**
     * This one string backs both the root pack.mcmeta and getMetadataSection, so the two always
     * agree.
     */
    private static final String PACK_META =
            "{\"pack\":{\"description\":\"Denser Ores generated models\",\"pack_format\":34}}";

    private static final PackLocationInfo LOCATION = new PackLocationInfo(
            "denser_ores_generated", Component.literal("Denser Ores generated models"),
            PackSource.BUILT_IN, Optional.empty());

    /**
     * Keys are full resource paths such as namespace:blockstates/<path>.json, as built by
     * DenseAssets.
     */
    private final Map<ResourceLocation, String> files;

    private static final String PACK_META_FILE = "pack.mcmeta";

    private GeneratedPackResources(Map<ResourceLocation, String> files) {
        this.files = files;
    }

    public static Pack createPack() {
        Map<ResourceLocation, String> files = DenseAssets.generateAll();
        // The map is captured once, before either open method runs, so dense ores registered after
        // this call stay absent until createPack is called again.
        return Pack.readMetaAndCreate(LOCATION, new Pack.ResourcesSupplier() {
            @Override public PackResources openPrimary(PackLocationInfo location) {
                return new GeneratedPackResources(files);
            }
            @Override public PackResources openFull(PackLocationInfo location, Pack.Metadata metadata) {
                return new GeneratedPackResources(files);
            }
        }, PackType.CLIENT_RESOURCES, new PackSelectionConfig(true, Pack.Position.BOTTOM, false));
    }

    @Override
    @Nullable
    public IoSupplier<InputStream> getRootResource(String... elements) {
        // Only a single-element request for exactly pack.mcmeta gets content; any other or nested
        // root path returns null.
        return elements.length == 1 && elements[0].equals(PACK_META_FILE)
                ? () -> new ByteArrayInputStream(PACK_META.getBytes(StandardCharsets.UTF_8))
                : null;
    }

    @Override
    @Nullable
    public IoSupplier<InputStream> getResource(PackType type, ResourceLocation location) {
        // Requests for server data return null, so this pack adds nothing to data loading.
        if (type != PackType.CLIENT_RESOURCES) return null;
        String content = files.get(location);
        return content == null ? null : () -> new ByteArrayInputStream(content.getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public void listResources(PackType type, String namespace, String path, PackResources.ResourceOutput output) {
        if (type != PackType.CLIENT_RESOURCES) return;
        // An empty path matches the whole namespace; otherwise the trailing slash keeps sibling
        // folders out. For example, "models/block" matches "models/block/x.json" but not
        // "models/blockstates/x.json".
        String prefix = path.isEmpty() ? "" : path + "/";
        files.forEach((location, content) -> {
            if (location.getNamespace().equals(namespace) && location.getPath().startsWith(prefix)) {
                output.accept(location, () -> new ByteArrayInputStream(content.getBytes(StandardCharsets.UTF_8)));
            }
        });
    }

    @Override
    public Set<String> getNamespaces(PackType type) {
        Set<String> namespaces = new HashSet<>();
        if (type == PackType.CLIENT_RESOURCES) {
            files.keySet().forEach(location -> namespaces.add(location.getNamespace()));
        }
        return namespaces;
    }

    @Nullable
    @Override
    public <T> T getMetadataSection(MetadataSectionSerializer<T> serializer) throws IOException {
        // The serializer reads its own section out of the parsed PACK_META.
        try (InputStream stream = new ByteArrayInputStream(PACK_META.getBytes(StandardCharsets.UTF_8))) {
            return AbstractPackResources.getMetadataFromStream(serializer, stream);
        }
    }

    @Override
    public PackLocationInfo location() {
        return LOCATION;
    }

    @Override
    public void close() {
    }
}
