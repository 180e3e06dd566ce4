/*
 * Three-argument consumer whose andThen runs this one, then another, on the same arguments.
 */
package net.galtevik.genshincraft.interfaces.shadow;

import java.util.Objects;

public interface Consumer3<T1, T2, T3> {
    void accept(T1 t1, T2 t2, T3 t3);

    default Consumer3<T1, T2, T3> andThen(Consumer3<? super T1, ? super T2, ? super T3> consumer) {
        // A null consumer fails here, when composing, not on the first call.
        Objects.requireNonNull(consumer);
        return (t1, t2, t3) -> {
            accept(t1, t2, t3);
            consumer.accept(t1, t2, t3);
        };
    }
}
