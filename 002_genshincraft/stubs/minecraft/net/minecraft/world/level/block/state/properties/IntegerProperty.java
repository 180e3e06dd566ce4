// Stand-in for Minecraft's IntegerProperty: only the members this project calls.
package net.minecraft.world.level.block.state.properties;

import com.google.common.collect.ImmutableSet;

import java.util.Collection;
import java.util.Optional;
import java.util.stream.IntStream;

/**
 * A property whose values are every integer from min to max, parsed from decimal text and accepted
 * only inside that range.
 */
public class IntegerProperty extends Property<Integer> {
    private final ImmutableSet<Integer> values;

    protected IntegerProperty(String name, int min, int max) {
        super(name, Integer.class);
        // Both ends are included: create("age", 0, 3) gives {0, 1, 2, 3}. A min above max gives an
        // empty set.
        this.values = IntStream.rangeClosed(min, max).boxed().collect(ImmutableSet.toImmutableSet());
    }

    @Override
    public Collection<Integer> getPossibleValues() {
        return this.values;
    }

    @Override
    public Optional<Integer> getValue(String value) {
        try {
            // Integer.valueOf accepts a leading sign such as "-1" or "+2", and throws on text that
            // is not a number or is beyond int range.
            Integer number = Integer.valueOf(value);
            // A number outside the range gives empty; with 0 to 3, "4" is rejected.
            return this.values.contains(number) ? Optional.of(number) : Optional.empty();
        } catch (NumberFormatException e) {
            return Optional.empty();
        }
    }

    public static IntegerProperty create(String name, int min, int max) {
        return new IntegerProperty(name, min, max);
    }
}
