// Stand-in: Minecraft's AbstractPackResources, for its metadata reader.
package net.minecraft.server.packs;

import com.google.gson.*;

import java.io.*;
import java.nio.charset.StandardCharsets;

import javax.annotation.Nullable;

import net.minecraft.server.packs.metadata.MetadataSectionSerializer;

public abstract class AbstractPackResources implements PackResources {
    @Nullable
    public static <T> T getMetadataFromStream(MetadataSectionSerializer<T> serializer, InputStream stream) {
        // Malformed JSON throws here, whereas the game logs the error and returns null.
        JsonObject json = JsonParser.parseReader(new InputStreamReader(stream, StandardCharsets.UTF_8)).getAsJsonObject();
        return json.has(serializer.getMetadataSectionName()) ? serializer.fromJson(json.getAsJsonObject(serializer.getMetadataSectionName())) : null;
    }
}
