// Stand-in: Minecraft's Language: en_us from every namespace's assets/<ns>/lang/en_us.json on the class path.
package net.minecraft.locale;

import com.google.gson.*;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.util.*;

public final class Language {
    private static final Language INSTANCE = new Language();
    private final Map<String, String> entries = new HashMap<>();
    public static Language getInstance() { return INSTANCE; }

    /** Reads the en_us file of a namespace, if it has one. */
    public void load(String namespace) throws IOException {
        var stream = Language.class.getResourceAsStream("/assets/" + namespace + "/lang/en_us.json");
        if (stream == null) return;
        try (var reader = new InputStreamReader(stream, StandardCharsets.UTF_8)) {
            JsonParser.parseReader(reader).getAsJsonObject().entrySet().forEach(e -> entries.put(e.getKey(), e.getValue().getAsString()));
        }
    }

    public String getOrDefault(String key) { return entries.getOrDefault(key, key); }
}
