// Stand-in for DataFixerUpper's Applicative: only the members this project needs.
package com.mojang.datafixers.kinds;

public interface Applicative<F extends K1, Mu extends Applicative.Mu> extends Functor<F, Mu> {
    interface Mu extends Functor.Mu {
    }
}
