// Stand-in for Minecraft's StateHolder: only the members this project calls.
package net.minecraft.world.level.block.state;

import com.mojang.serialization.MapCodec;

import it.unimi.dsi.fastutil.objects.Reference2ObjectArrayMap;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.level.block.state.properties.Property;

/**
 * Stores one state's property values and reads them directly, while setValue finds a different,
 * already built state in the neighbours map instead of making a new one. populateNeighbours must
 * run before setValue, or the lookup hits a null map.
 */
public abstract class StateHolder<O, S> {
    protected final O owner;
    private final Reference2ObjectArrayMap<Property<?>, Comparable<?>> values;
    private Map<Map<Property<?>, Comparable<?>>, S> neighbours;

    protected StateHolder(O owner, Reference2ObjectArrayMap<Property<?>, Comparable<?>> values, MapCodec<S> propertiesCodec) {
        this.owner = owner;
        // The properties codec is not kept.
        this.values = values;
    }

    public <T extends Comparable<T>> T getValue(Property<T> property) {
        Comparable<?> value = this.values.get(property);
        if (value == null) {
            throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + this.owner);
        }
        // Casting through the property's value class checks that the stored value has the type the
        // caller expects.
        return property.getValueClass().cast(value);
    }

    public <T extends Comparable<T>, V extends T> S setValue(Property<T> property, V value) {
        if (!this.values.containsKey(property)) {
            throw new IllegalArgumentException("Cannot set property " + property + " as it does not exist in " + this.owner);
        }
        // The key is a copy of this state's values with one entry replaced. For {lit=false,
        // power=3}, setting lit to true looks up {lit=true, power=3}; a value outside the
        // property's possible values has no entry and throws.
        Map<Property<?>, Comparable<?>> key = new HashMap<>(this.values);
        key.put(property, value);
        S state = this.neighbours.get(key);
        if (state == null) {
            throw new IllegalArgumentException("Cannot set property " + property + " to " + value + " on " + this.owner + ", it is not an allowed value");
        }
        return state;
    }

    public Map<Property<?>, Comparable<?>> getValues() {
        // Returns the backing map itself rather than a copy.
        return this.values;
    }

    public void populateNeighbours(Map<Map<Property<?>, Comparable<?>>, S> possibleStateMap) {
        this.neighbours = possibleStateMap;
    }
}
