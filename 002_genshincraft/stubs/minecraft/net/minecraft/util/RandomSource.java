// Stand-in for Minecraft's RandomSource: only the members this project calls.
package net.minecraft.util;

import java.util.Random;

/**
 * A source of random numbers; the instances made by create wrap a java.util.Random. The range
 * helpers are built only on nextInt(bound) and nextDouble.
 */
public interface RandomSource {
    static RandomSource create() {
        // Draws the seed from a fresh, unseeded java.util.Random, so the resulting sequence is not
        // reproducible.
        return create(new Random().nextLong());
    }

    static RandomSource create(long seed) {
        // A given seed yields the same sequence on every run, since java.util.Random is
        // deterministic per seed.
        Random random = new Random(seed);
        return new RandomSource() {
            @Override
            public int nextInt(int bound) {
                return random.nextInt(bound);
            }

            @Override
            public long nextLong() {
                return random.nextLong();
            }

            @Override
            public float nextFloat() {
                return random.nextFloat();
            }

            @Override
            public double nextDouble() {
                return random.nextDouble();
            }

            @Override
            public double nextGaussian() {
                return random.nextGaussian();
            }
        };
    }

    int nextInt(int bound);

    /**
     * Half-open range: (5, 8) yields 5 + nextInt(3), so 5, 6 or 7.
     */
    default int nextInt(int origin, int bound) {
        if (origin >= bound) {
            throw new IllegalArgumentException("bound - origin is non positive");
        }
        return origin + nextInt(bound - origin);
    }

    default int nextIntBetweenInclusive(int min, int max) {
        // Both ends are included: (5, 8) yields nextInt(4) + 5, so any value from 5 to 8.
        return nextInt(max - min + 1) + min;
    }

    long nextLong();

    default double triangle(double center, double maxDeviation) {
        // The difference of two uniform draws lies in (-1, 1) and clusters near 0. So (10, 2)
        // gives values in (8, 12), most often near 10.
        return center + maxDeviation * (this.nextDouble() - this.nextDouble());
    }

    float nextFloat();

    double nextDouble();

    double nextGaussian();
}
