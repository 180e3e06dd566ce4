// Stand-in for DataFixerUpper's Functor: only the members this project needs.
package com.mojang.datafixers.kinds;

public interface Functor<F extends K1, Mu extends Functor.Mu> extends Kind1<F, Mu> {
    interface Mu extends Kind1.Mu {
    }
}
