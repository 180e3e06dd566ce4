// Stand-in for DataFixerUpper's Kind1: only the group(...) arities this project calls.
package com.mojang.datafixers.kinds;

import com.mojang.datafixers.Products;

/**
 * Each group overload only bundles its App arguments, unevaluated, into the Products record of the
 * same arity. The caller then calls apply with an Applicative and a function of that arity to
 * combine them. Overloads exist for one to six values only. Extending App<Mu, F> lets a Kind1
 * instance stand as a value of its own Mu kind.
 */
public interface Kind1<F extends K1, Mu extends Kind1.Mu> extends App<Mu, F> {
    default <T1> Products.P1<F, T1> group(App<F, T1> t1) {
        return new Products.P1<>(t1);
    }

    default <T1, T2> Products.P2<F, T1, T2> group(App<F, T1> t1, App<F, T2> t2) {
        return new Products.P2<>(t1, t2);
    }

    default <T1, T2, T3> Products.P3<F, T1, T2, T3> group(App<F, T1> t1, App<F, T2> t2, App<F, T3> t3) {
        return new Products.P3<>(t1, t2, t3);
    }

    default <T1, T2, T3, T4> Products.P4<F, T1, T2, T3, T4> group(App<F, T1> t1, App<F, T2> t2, App<F, T3> t3, App<F, T4> t4) {
        return new Products.P4<>(t1, t2, t3, t4);
    }

    default <T1, T2, T3, T4, T5> Products.P5<F, T1, T2, T3, T4, T5> group(App<F, T1> t1, App<F, T2> t2, App<F, T3> t3, App<F, T4> t4, App<F, T5> t5) {
        return new Products.P5<>(t1, t2, t3, t4, t5);
    }

    default <T1, T2, T3, T4, T5, T6> Products.P6<F, T1, T2, T3, T4, T5, T6> group(App<F, T1> t1, App<F, T2> t2, App<F, T3> t3, App<F, T4> t4, App<F, T5> t5, App<F, T6> t6) {
        return new Products.P6<>(t1, t2, t3, t4, t5, t6);
    }

    /**
     * Extending K1 lets Mu be used as the F of an App, which is how Kind1 itself extends App<Mu,
     * F>.
     */
    interface Mu extends K1 {
    }
}
