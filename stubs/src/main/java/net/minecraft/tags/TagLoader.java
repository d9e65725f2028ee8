// Stand-in: Minecraft's TagLoader: tag files of one directory, built into the holders they name.
package net.minecraft.tags;

import com.google.gson.JsonElement;
import com.mojang.logging.LogUtils;

import java.util.*;
import java.util.function.Function;

import net.minecraft.resources.ResourceLocation;

public class TagLoader<T> {
    private final Function<ResourceLocation, Optional<? extends T>> idToValue;
    private final String directory;

    public TagLoader(Function<ResourceLocation, Optional<? extends T>> idToValue, String directory) {
        this.idToValue = idToValue;
        this.directory = directory;
    }

    /** The entries of every tag file, by tag id; {@code files} are this directory's JSON files by id. */
    public Map<ResourceLocation, List<EntryWithSource>> load(Map<ResourceLocation, JsonElement> files) {
        Map<ResourceLocation, List<EntryWithSource>> map = new HashMap<>();
        files.forEach((id, json) -> {
            List<EntryWithSource> entries = map.computeIfAbsent(id, k -> new ArrayList<>());
            for (JsonElement value : json.getAsJsonObject().getAsJsonArray("values")) {
                // Accepts only plain string entries, whereas the game also reads optional {id,
                // required} objects.
                String s = value.getAsString();
                boolean tag = s.startsWith("#");
                entries.add(new EntryWithSource(new TagEntry(ResourceLocation.parse(tag ? s.substring(1) : s), tag), directory + "/" + id));
            }
        });
        return map;
    }

    public Map<ResourceLocation, Collection<T>> build(Map<ResourceLocation, List<EntryWithSource>> map) {
        Map<ResourceLocation, Collection<T>> built = new HashMap<>();
        map.keySet().forEach(id -> resolve(id, map, built));
        return built;
    }

    private Collection<T> resolve(ResourceLocation id, Map<ResourceLocation, List<EntryWithSource>> map, Map<ResourceLocation, Collection<T>> built) {
        if (built.containsKey(id)) return built.get(id);
        built.put(id, List.of());
        Set<T> members = new LinkedHashSet<>();
        for (EntryWithSource e : map.getOrDefault(id, List.of())) {
            if (e.entry().tag()) {
                members.addAll(resolve(e.entry().id(), map, built));
            } else {
                // A missing element is logged and skipped while the tag is kept, whereas the game
                // drops the whole tag.
                Optional<? extends T> value = idToValue.apply(e.entry().id());
                if (value.isPresent()) members.add(value.get());
                else LogUtils.getLogger().error("Couldn't load tag {}: missing {} in {}", id, e.entry().id(), e.source());
            }
        }
        built.put(id, new ArrayList<>(members));
        return built.get(id);
    }

    public record TagEntry(ResourceLocation id, boolean tag) {
    }

    public record EntryWithSource(TagEntry entry, String source) {
    }
}
