// Stand-in for DataFixerUpper's Applicative: only the members this project needs.
package com.mojang.datafixers.kinds;

import java.util.function.Function;

/**
 * ap applies a wrapped function to a wrapped value. Products uses it for every field after the
 * first.
 */
public interface Applicative<F extends K1, Mu extends Applicative.Mu> extends Functor<F, Mu> {
    <A, R> App<F, R> ap(App<F, Function<A, R>> func, App<F, A> arg);

    interface Mu extends Functor.Mu {
    }
}
