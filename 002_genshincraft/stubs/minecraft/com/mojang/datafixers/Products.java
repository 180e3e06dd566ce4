// Stand-in for DataFixerUpper's Products: only the product arities and apply(...) overloads this project calls.
package com.mojang.datafixers;

import com.mojang.datafixers.kinds.App;
import com.mojang.datafixers.kinds.Applicative;
import com.mojang.datafixers.kinds.K1;
import com.mojang.datafixers.util.Function3;
import com.mojang.datafixers.util.Function4;
import com.mojang.datafixers.util.Function5;
import com.mojang.datafixers.util.Function6;

import java.util.function.BiFunction;
import java.util.function.Function;

// apply runs the applicative: the function, curried, is mapped over the first field and applied to the others in order.
public interface Products {
    /**
     * With a single field there is nothing to combine, so the function is just mapped over it.
     */
    record P1<F extends K1, T1>(App<F, T1> t1) {
        public <R> App<F, R> apply(Applicative<F, ?> instance, Function<T1, R> function) {
            return instance.map(function, this.t1);
        }
    }

    /**
     * Example: if t1 holds 1, t2 holds 2 and the function is (a, b) -> a + b, map gives an App
     * holding b -> 1 + b, and ap applies that to 2, giving 3.
     */
    record P2<F extends K1, T1, T2>(App<F, T1> t1, App<F, T2> t2) {
        public <R> App<F, R> apply(Applicative<F, ?> instance, BiFunction<T1, T2, R> function) {
            App<F, Function<T2, R>> step = instance.map((T1 a) -> b -> function.apply(a, b), this.t1);
            return instance.ap(step, this.t2);
        }
    }

    record P3<F extends K1, T1, T2, T3>(App<F, T1> t1, App<F, T2> t2, App<F, T3> t3) {
        public <R> App<F, R> apply(Applicative<F, ?> instance, Function3<T1, T2, T3, R> function) {
            // Each ap consumes one field from left to right: the inner ap with t2 leaves an App of
            // c -> R, and the outer ap with t3 yields R. The nesting order decides which field
            // reaches which parameter.
            App<F, Function<T2, Function<T3, R>>> step = instance.map((T1 a) -> b -> c -> function.apply(a, b, c), this.t1);
            return instance.ap(instance.ap(step, this.t2), this.t3);
        }
    }

    record P4<F extends K1, T1, T2, T3, T4>(App<F, T1> t1, App<F, T2> t2, App<F, T3> t3, App<F, T4> t4) {
        public <R> App<F, R> apply(Applicative<F, ?> instance, Function4<T1, T2, T3, T4, R> function) {
            // Follows the same pattern one level deeper: three nested ap calls feed t2, t3 and t4
            // in that order.
            App<F, Function<T2, Function<T3, Function<T4, R>>>> step = instance.map((T1 a) -> b -> c -> d -> function.apply(a, b, c, d), this.t1);
            return instance.ap(instance.ap(instance.ap(step, this.t2), this.t3), this.t4);
        }
    }

    record P5<F extends K1, T1, T2, T3, T4, T5>(App<F, T1> t1, App<F, T2> t2, App<F, T3> t3, App<F, T4> t4, App<F, T5> t5) {
        public <R> App<F, R> apply(Applicative<F, ?> instance, Function5<T1, T2, T3, T4, T5, R> function) {
            // The curried step takes five arguments one at a time, and four ap calls, innermost
            // first, supply t2 through t5.
            App<F, Function<T2, Function<T3, Function<T4, Function<T5, R>>>>> step = instance.map((T1 a) -> b -> c -> d -> e -> function.apply(a, b, c, d, e), this.t1);
            return instance.ap(instance.ap(instance.ap(instance.ap(step, this.t2), this.t3), this.t4), this.t5);
        }
    }

    record P6<F extends K1, T1, T2, T3, T4, T5, T6>(App<F, T1> t1, App<F, T2> t2, App<F, T3> t3, App<F, T4> t4, App<F, T5> t5, App<F, T6> t6) {
        public <R> App<F, R> apply(Applicative<F, ?> instance, Function6<T1, T2, T3, T4, T5, T6, R> function) {
            // Six fields need five ap calls. A seventh field would need another record, since
            // apply exists only for these arities.
            App<F, Function<T2, Function<T3, Function<T4, Function<T5, Function<T6, R>>>>>> step = instance.map((T1 a) -> b -> c -> d -> e -> f -> function.apply(a, b, c, d, e, f), this.t1);
            return instance.ap(instance.ap(instance.ap(instance.ap(instance.ap(step, this.t2), this.t3), this.t4), this.t5), this.t6);
        }
    }
}
