// Stand-in for DataFixerUpper's Functor: only the members this project needs.
package com.mojang.datafixers.kinds;

import java.util.function.Function;

/**
 * map is what Products applies to the first field.
 */
public interface Functor<F extends K1, Mu extends Functor.Mu> extends Kind1<F, Mu> {
    <T, R> App<F, R> map(Function<? super T, ? extends R> func, App<F, T> ts);

    interface Mu extends Kind1.Mu {
    }
}
