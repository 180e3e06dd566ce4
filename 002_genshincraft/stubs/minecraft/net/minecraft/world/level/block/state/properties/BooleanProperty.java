// Stand-in for Minecraft's BooleanProperty: only the members this project calls.
package net.minecraft.world.level.block.state.properties;

import com.google.common.collect.ImmutableSet;

import java.util.Collection;
import java.util.Optional;

/**
 * A property whose only values are false and true, parsed from those exact lowercase words.
 */
public class BooleanProperty extends Property<Boolean> {
    /**
     * False comes first, so it is the value in an owner's first state.
     */
    private final ImmutableSet<Boolean> values = ImmutableSet.of(false, true);

    protected BooleanProperty(String name) {
        super(name, Boolean.class);
    }

    @Override
    public Collection<Boolean> getPossibleValues() {
        return this.values;
    }

    @Override
    public Optional<Boolean> getValue(String value) {
        // The match is exact and case-sensitive: "TRUE", "1" or "yes" give empty.
        return "true".equals(value) ? Optional.of(true) : "false".equals(value) ? Optional.of(false) : Optional.empty();
    }

    public static BooleanProperty create(String name) {
        return new BooleanProperty(name);
    }
}
