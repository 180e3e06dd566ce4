// Stand-in for Minecraft's StateDefinition: only the members this project calls.
package net.minecraft.world.level.block.state;

import com.google.common.collect.ImmutableList;
import com.mojang.serialization.MapCodec;

import it.unimi.dsi.fastutil.objects.Reference2ObjectArrayMap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import net.minecraft.world.level.block.state.properties.Property;

/**
 * Builds every state an owner can have up front, as the product of all its properties' possible
 * values, and creates each through the factory. All states then get one shared map from value maps
 * to states, which StateHolder.setValue uses to move between them. The builder collects properties
 * by name before create is called. Earlier properties vary slowest in the state list, so the first
 * state holds the first possible value of every property.
 */
public class StateDefinition<O, S extends StateHolder<O, S>> {
    private final ImmutableList<S> states;
    private final Map<String, Property<?>> propertiesByName;

    protected StateDefinition(Function<O, S> stateValueFunction, O owner, StateDefinition.Factory<O, S> valueFunction, Map<String, Property<?>> propertiesByName) {
        List<Map<Property<?>, Comparable<?>>> combinations = new ArrayList<>();
        // Starting from one empty combination means an owner with no properties still gets exactly
        // one state.
        combinations.add(new LinkedHashMap<>());
        for (Property<?> property : propertiesByName.values()) {
            List<Map<Property<?>, Comparable<?>>> next = new ArrayList<>();
            for (Map<Property<?>, Comparable<?>> combination : combinations) {
                for (Comparable<?> value : property.getPossibleValues()) {
                    // Each combination is copied before being extended so sibling combinations
                    // never share a map. With a boolean property lit and an integer property power
                    // of 0 to 2, this yields 2 × 3 = 6 maps, from {lit=false, power=0} through
                    // {lit=true, power=2}.
                    Map<Property<?>, Comparable<?>> map = new LinkedHashMap<>(combination);
                    map.put(property, value);
                    next.add(map);
                }
            }
            combinations = next;
        }
        Map<Map<Property<?>, Comparable<?>>, S> statesByValues = new HashMap<>();
        List<S> list = new ArrayList<>();
        for (Map<Property<?>, Comparable<?>> combination : combinations) {
            // The properties codec is passed as null.
            S state = valueFunction.create(owner, new Reference2ObjectArrayMap<>(combination), null);
            // Keys are plain HashMap copies; map equality compares entries only, so setValue finds
            // a state from its own HashMap whatever the map class or order.
            statesByValues.put(new HashMap<>(combination), state);
            list.add(state);
        }
        for (S state : list) {
            // Neighbours are set only once every state exists, because each state's lookup needs
            // the complete map.
            state.populateNeighbours(statesByValues);
        }
        this.states = ImmutableList.copyOf(list);
        this.propertiesByName = Map.copyOf(propertiesByName);
    }

    public ImmutableList<S> getPossibleStates() {
        return this.states;
    }

    @org.jetbrains.annotations.Nullable
    public Property<?> getProperty(String propertyName) {
        // Returns null for a name the owner lacks; the block state codec reports that as an
        // unknown property.
        return this.propertiesByName.get(propertyName);
    }

    public S any() {
        // Always the first combination, so with booleans it holds false and with integers the
        // minimum.
        return this.states.get(0);
    }

    public static class Builder<O, S extends StateHolder<O, S>> {
        private final O owner;
        private final Map<String, Property<?>> properties = new LinkedHashMap<>();

        public Builder(O owner) {
            this.owner = owner;
        }

        public StateDefinition.Builder<O, S> add(Property<?>... properties) {
            for (Property<?> property : properties) {
                // A second property with the same name replaces the first but keeps its original
                // position.
                this.properties.put(property.getName(), property);
            }
            return this;
        }

        public StateDefinition<O, S> create(Function<O, S> stateValueFunction, StateDefinition.Factory<O, S> valueFunction) {
            return new StateDefinition<>(stateValueFunction, this.owner, valueFunction, this.properties);
        }
    }

    public interface Factory<O, S> {
        S create(O owner, Reference2ObjectArrayMap<Property<?>, Comparable<?>> values, MapCodec<S> propertiesCodec);
    }
}
