// Stand-in for Minecraft's EnumProperty: only the members this project calls.
package net.minecraft.world.level.block.state.properties;

import com.google.common.collect.ImmutableSet;

import java.util.Collection;
import java.util.Optional;

import net.minecraft.util.StringRepresentable;

/**
 * An enum property limited to a chosen set of constants, which parses text by each constant's
 * serialized name.
 */
public class EnumProperty<T extends Enum<T> & StringRepresentable> extends Property<T> {
    private final ImmutableSet<T> values;

    protected EnumProperty(String name, Class<T> clazz, Collection<T> values) {
        super(name, clazz);
        // Copying into an ImmutableSet keeps first-seen order and drops duplicates.
        this.values = ImmutableSet.copyOf(values);
    }

    @Override
    public Collection<T> getPossibleValues() {
        return this.values;
    }

    @Override
    public Optional<T> getValue(String value) {
        // Only allowed constants are searched, so text naming a real constant outside the set
        // still gives empty.
        return this.values.stream().filter(named -> named.getSerializedName().equals(value)).findFirst();
    }
}
