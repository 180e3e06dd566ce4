/*
 * Three-argument consumer. andThen rejects null at once and returns a consumer that runs this one,
 * then the given one, on the same arguments; if the first throws, the second is skipped.
 */
package net.galtevik.genshincraft.interfaces;

import java.util.Objects;

/**
 * same to {@link java.util.function.Consumer} but has 3 parameters
 */
public interface Consumer3<T1,T2,T3> {
    void accept(T1 first, T2 second, T3 third);

    default Consumer3<T1,T2,T3> andThen(Consumer3<? super T1,? super T2,? super T3> consumer) {
        Objects.requireNonNull(consumer);
        return (o1,o2,o3) -> {
            accept(o1,o2,o3);
            consumer.accept(o1,o2,o3);
        };
    }
}
