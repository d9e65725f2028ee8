// Stand-in: Minecraft's Pack: a pack whose pack.mcmeta was read.
package net.minecraft.server.packs.repository;

import com.google.gson.JsonObject;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.server.packs.*;
import net.minecraft.server.packs.metadata.MetadataSectionSerializer;

public final class Pack {
    private static final MetadataSectionSerializer<Metadata> PACK = new MetadataSectionSerializer<>() {
        @Override public String getMetadataSectionName() { return "pack"; }

        @Override public Metadata fromJson(JsonObject json) {
            // Reads the description only as plain text, whereas the game decodes it as a text
            // component.
            return new Metadata(Component.literal(json.get("description").getAsString()), json.get("pack_format").getAsInt());
        }
    };
    private final PackLocationInfo location;
    private final ResourcesSupplier resources;
    private final Metadata metadata;

    private Pack(PackLocationInfo location, ResourcesSupplier resources, Metadata metadata) {
        this.location = location;
        this.resources = resources;
        this.metadata = metadata;
    }

    /** Null when the pack has no readable pack metadata. */
    @Nullable
    public static Pack readMetaAndCreate(PackLocationInfo location, ResourcesSupplier resources, PackType type, PackSelectionConfig selection) {
        try (PackResources primary = resources.openPrimary(location)) {
            Metadata metadata = primary.getMetadataSection(PACK);
            return metadata == null ? null : new Pack(location, resources, metadata);
        } catch (Exception e) {
            return null;
        }
    }

    public PackResources open() { return resources.openFull(location, metadata); }
    public PackLocationInfo location() { return location; }

    public interface ResourcesSupplier {
        PackResources openPrimary(PackLocationInfo location);
        PackResources openFull(PackLocationInfo location, Metadata metadata);
    }

    public record Metadata(Component description, int packFormat) {
    }

    public enum Position { TOP, BOTTOM }
}
