// Stand-in for Minecraft's Property: only the members this project calls.
package net.minecraft.world.level.block.state.properties;

import java.util.Collection;
import java.util.Optional;

/**
 * equals is not overridden, so two properties with the same name are still different keys in state
 * value maps.
 */
public abstract class Property<T extends Comparable<T>> {
    private final Class<T> clazz;
    private final String name;

    protected Property(String name, Class<T> clazz) {
        this.clazz = clazz;
        this.name = name;
    }

    public String getName() {
        return this.name;
    }

    public Class<T> getValueClass() {
        return this.clazz;
    }

    public abstract Collection<T> getPossibleValues();

    /** A value by the name a saved block state gives it. */
    public abstract Optional<T> getValue(String value);

    /**
     * The name appears in StateHolder's error messages through this.
     */
    @Override
    public String toString() {
        return this.name;
    }
}
