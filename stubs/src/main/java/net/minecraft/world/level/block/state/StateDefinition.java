// Stand-in: Minecraft's StateDefinition: every combination of a block's property values.
package net.minecraft.world.level.block.state;

import java.util.*;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.Property;

public class StateDefinition<O, S> {
    private final List<S> states;

    private StateDefinition(List<S> states) {
        this.states = states;
    }

    public List<S> getPossibleStates() { return states; }
    public List<S> method_11662() { return states; }
    public S any() { return states.get(0); }

    public static class Builder<O, S> {
        private final O owner;
        private final List<Property<?>> properties = new ArrayList<>();

        public Builder(O owner) {
            this.owner = owner;
        }

        /**
         * A property added twice is kept twice and multiplies the combinations, whereas
         * Minecraft's builder rejects a duplicate property with IllegalArgumentException.
         */
        public Builder<O, S> add(Property<?>... added) {
            properties.addAll(List.of(added));
            return this;
        }

        public StateDefinition<Block, BlockState> create() {
            List<Map<Property<?>, Comparable<?>>> combos = List.of(Map.of());
            for (Property<?> property : properties) {
                List<Map<Property<?>, Comparable<?>>> next = new ArrayList<>();
                combos.forEach(combo -> property.getPossibleValues().forEach(value -> {
                    next.add(new LinkedHashMap<>(combo));
                    next.get(next.size() - 1).put(property, value);
                }));
                combos = next;
            }
            return new StateDefinition<>(combos.stream().map(values -> new BlockState((Block) owner, values)).toList());
        }
    }
}
