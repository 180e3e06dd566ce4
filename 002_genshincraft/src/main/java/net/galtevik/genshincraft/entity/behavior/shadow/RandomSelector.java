/*
 * Picks one behavior at random by weight on each request. The builder gathers behavior and weight
 * pairs, and build() converts each weight into its share of the total weight. select draws p from
 * the class_5819 source through method_43057 and returns the first entry whose running sum of
 * shares exceeds p.
 */
package net.galtevik.genshincraft.entity.behavior.shadow;

import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1308;
import net.minecraft.class_5819;

public class RandomSelector<T extends class_1308> extends BehaviorSelector<T> {
    private final class_5819 random;
    private final List<Entry<T>> entries;

    private RandomSelector(class_5819 random, List<Entry<T>> entries) {
        this.random = random;
        this.entries = entries;
    }

    public static <T extends class_1308> Builder<T> builder(class_5819 random) {
        return new Builder<>(random);
    }

    @Override
    public Behavior<T> select(int ticks) {
        float p = random.method_43057();
        float sum = 0;
        for (Entry<T> entry : entries) {
            sum += entry.probability;
            // Running-sum test: weights 1, 1 and 2 give shares 0.25, 0.25 and 0.5, so p below 0.25
            // picks the first, below 0.5 the second, and below 1 the third.
            if (p < sum) {
                return entry.behavior;
            }
        }
        // Reached with no entries, with NaN shares, or whenever p is not below the final running
        // sum.
        return null;
    }

    public static class Builder<T extends class_1308> {
        private final class_5819 random;
        private final List<WeightedBehavior<T>> behaviors = new ArrayList<>();

        public Builder(class_5819 random) {
            this.random = random;
        }

        public Builder<T> add(Behavior<T> behavior, int weight) {
            behaviors.add(new WeightedBehavior<>(behavior, weight));
            return this;
        }

        public RandomSelector<T> build() {
            // All-zero weights make total 0, and each share becomes 0/0 = NaN, which no comparison
            // in select accepts.
            int total = 0;
            ImmutableList.Builder<Entry<T>> builder = ImmutableList.builder();
            for (WeightedBehavior<T> behavior : behaviors) {
                total += behavior.weight;
            }
            for (WeightedBehavior<T> behavior : behaviors) {
                // Casting to float first avoids integer division, which would make every share 0.
                builder.add(new Entry<>(behavior.behavior, (float) behavior.weight / total));
            }
            return new RandomSelector<>(random, builder.build());
        }
    }

    private record Entry<T extends class_1308>(Behavior<T> behavior, float probability) {
    }

    private record WeightedBehavior<T extends class_1308>(Behavior<T> behavior, int weight) {
    }
}
