// Stand-in: Minecraft's DataComponentMap, the set of an item's component types.
package net.minecraft.core.component;

import java.util.Set;

public record DataComponentMap(Set<String> types) {
    public boolean has(String type) { return types.contains(type); }
}
