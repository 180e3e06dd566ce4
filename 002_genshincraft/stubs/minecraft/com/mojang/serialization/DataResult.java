// Stand-in for DataFixerUpper's DataResult: only the members this project calls.
package com.mojang.serialization;

import java.util.Optional;
import java.util.function.Function;
import java.util.function.Supplier;

public interface DataResult<R> {
    static <R> DataResult<R> success(R result) {
        return new Success<>(result, Lifecycle.stable());
    }

    static <R> DataResult<R> error(Supplier<String> message) {
        return new Error<>(message, Optional.empty(), Lifecycle.stable());
    }

    boolean isError();

    <T> DataResult<T> map(Function<? super R, ? extends T> function);

    record Success<R>(R value, Lifecycle lifecycle) implements DataResult<R> {
        @Override
        public boolean isError() {
            return false;
        }

        @Override
        public <T> DataResult<T> map(Function<? super R, ? extends T> function) {
            return new Success<>(function.apply(value), lifecycle);
        }
    }

    record Error<R>(Supplier<String> messageSupplier, Optional<R> partialValue, Lifecycle lifecycle) implements DataResult<R> {
        @Override
        public boolean isError() {
            return true;
        }

        @Override
        public <T> DataResult<T> map(Function<? super R, ? extends T> function) {
            return new Error<>(messageSupplier, partialValue.map(function), lifecycle);
        }
    }
}
