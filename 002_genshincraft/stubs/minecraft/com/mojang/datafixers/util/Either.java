// Stand-in for DataFixerUpper's Either: only the members this project calls.
package com.mojang.datafixers.util;

import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Function;

/**
 * The private constructor and the two private nested subclasses make Left and Right the only kinds
 * of Either. The value is stored as given. A null value makes left() or right() on that side
 * throw, because they use Optional.of.
 */
public abstract class Either<L, R> {
    private Either() {
    }

    /**
     * Calls exactly one of the two functions, the one for the side this instance is on, and
     * returns its result.
     */
    public abstract <C> C map(Function<? super L, ? extends C> l, Function<? super R, ? extends C> r);

    /**
     * ifLeft and ifRight return this, so in either.ifLeft(a).ifRight(b) exactly one of the two
     * consumers runs.
     */
    public abstract Either<L, R> ifLeft(Consumer<? super L> consumer);

    public abstract Either<L, R> ifRight(Consumer<? super R> consumer);

    public abstract Optional<L> left();

    public abstract Optional<R> right();

    /**
     * This static factory and the instance method left() share a name but differ in arity, so
     * Either.left(x) builds a value while e.left() reads one.
     */
    public static <L, R> Either<L, R> left(L value) {
        return new Left<>(value);
    }

    public static <L, R> Either<L, R> right(R value) {
        return new Right<>(value);
    }

    private static final class Left<L, R> extends Either<L, R> {
        private final L value;

        private Left(L value) {
            this.value = value;
        }

        @Override
        public <C> C map(Function<? super L, ? extends C> l, Function<? super R, ? extends C> r) {
            return l.apply(value);
        }

        @Override
        public Either<L, R> ifLeft(Consumer<? super L> consumer) {
            consumer.accept(value);
            return this;
        }

        @Override
        public Either<L, R> ifRight(Consumer<? super R> consumer) {
            // A Left ignores the right-hand consumer and passes itself on unchanged.
            return this;
        }

        @Override
        public Optional<L> left() {
            return Optional.of(value);
        }

        @Override
        public Optional<R> right() {
            return Optional.empty();
        }
    }

    private static final class Right<L, R> extends Either<L, R> {
        private final R value;

        private Right(R value) {
            this.value = value;
        }

        @Override
        public <C> C map(Function<? super L, ? extends C> l, Function<? super R, ? extends C> r) {
            return r.apply(value);
        }

        @Override
        public Either<L, R> ifLeft(Consumer<? super L> consumer) {
            // A Right skips the left-hand consumer, mirroring Left.ifRight.
            return this;
        }

        @Override
        public Either<L, R> ifRight(Consumer<? super R> consumer) {
            consumer.accept(value);
            return this;
        }

        @Override
        public Optional<L> left() {
            return Optional.empty();
        }

        @Override
        public Optional<R> right() {
            return Optional.of(value);
        }
    }
}
