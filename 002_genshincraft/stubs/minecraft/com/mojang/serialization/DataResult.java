// Stand-in for DataFixerUpper's DataResult: only the members this project calls (a result, or an error message with an optional partial result).
package com.mojang.serialization;

import java.util.Optional;
import java.util.function.BiFunction;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;
import java.util.function.UnaryOperator;

/**
 * A codec step's outcome: a success holding a value, or an error holding a lazily built message
 * and possibly a partial value. The two nested records implement it. Each static factory here tags
 * its result with a stable lifecycle.
 */
public interface DataResult<R> {
    static <R> DataResult<R> success(R result) {
        return new Success<>(result, Lifecycle.stable());
    }

    /**
     * The message is a supplier, so its text is not built until message() or toString() asks for
     * it.
     */
    static <R> DataResult<R> error(Supplier<String> message) {
        return new Error<>(message, Optional.empty(), Lifecycle.stable());
    }

    /**
     * Optional.of throws on null, so a caller with no partial value must use the one-argument
     * overload instead.
     */
    static <R> DataResult<R> error(Supplier<String> message, R partialResult) {
        return new Error<>(message, Optional.of(partialResult), Lifecycle.stable());
    }

    Optional<R> result();

    Optional<Error<R>> error();

    boolean isError();

    default boolean isSuccess() {
        return !this.isError();
    }

    /**
     * A success gives its value and an error gives its partial value, if any, so callers can carry
     * on with best-effort data.
     */
    Optional<R> resultOrPartial();

    /**
     * An error's message becomes an IllegalStateException, and a success returns its value without
     * throwing.
     */
    default R getOrThrow() {
        return this.getOrThrow(IllegalStateException::new);
    }

    <E extends Throwable> R getOrThrow(Function<String, E> exceptionSupplier) throws E;

    <T> DataResult<T> map(Function<? super R, ? extends T> function);

    <T> DataResult<T> flatMap(Function<? super R, ? extends DataResult<T>> function);

    DataResult<R> mapError(UnaryOperator<String> function);

    /**
     * The consumer runs only on success, and the same result is returned, so this can be chained
     * with ifError.
     */
    default DataResult<R> ifSuccess(Consumer<? super R> consumer) {
        this.result().ifPresent(consumer);
        return this;
    }

    default DataResult<R> ifError(Consumer<? super Error<R>> consumer) {
        this.error().ifPresent(consumer);
        return this;
    }

    // Both results are combined; an error in either gives an error whose message joins both, with a
    // partial result when both sides have a value or partial.
    default <R2, S> DataResult<S> apply2(BiFunction<R, R2, S> function, DataResult<R2> second) {
        // The function sees real values only when both sides succeed.
        if (this.isSuccess() && second.isSuccess()) {
            return success(function.apply(this.result().orElseThrow(), second.result().orElseThrow()));
        }
        Optional<R> first = this.resultOrPartial();
        Optional<R2> other = second.resultOrPartial();
        // The message is built lazily. If this fails with "a" and the second fails with "b", it
        // reads "a; b". If only the second fails with "b", it reads just "b".
        Supplier<String> message = () -> join(this, second);
        // If either side has neither a value nor a partial value, no partial value is formed and
        // the error carries only the message.
        return first.isPresent() && other.isPresent() ? error(message, function.apply(first.get(), other.get())) : error(message);
    }

    /**
     * Only apply2 calls this, and only when at least one side is an error, so orElseThrow on the
     * chosen side cannot fail.
     */
    private static String join(DataResult<?> first, DataResult<?> second) {
        if (first.isError() && second.isError()) {
            return first.error().orElseThrow().message() + "; " + second.error().orElseThrow().message();
        }
        return (first.isError() ? first : second).error().orElseThrow().message();
    }

    record Success<R>(R value, Lifecycle lifecycle) implements DataResult<R> {
        @Override
        public Optional<R> result() {
            return Optional.of(this.value);
        }

        @Override
        public Optional<Error<R>> error() {
            return Optional.empty();
        }

        @Override
        public boolean isError() {
            return false;
        }

        @Override
        public Optional<R> resultOrPartial() {
            return Optional.of(this.value);
        }

        @Override
        public <E extends Throwable> R getOrThrow(Function<String, E> exceptionSupplier) {
            return this.value;
        }

        @Override
        public <T> DataResult<T> map(Function<? super R, ? extends T> function) {
            // The lifecycle carries over unchanged to the mapped success.
            return new Success<>(function.apply(this.value), this.lifecycle);
        }

        @Override
        public <T> DataResult<T> flatMap(Function<? super R, ? extends DataResult<T>> function) {
            // Whatever the function returns, success or error, is passed back as is.
            return function.apply(this.value);
        }

        @Override
        public DataResult<R> mapError(UnaryOperator<String> function) {
            // A success has no message to rewrite, so it comes back unchanged.
            return this;
        }

        @Override
        public String toString() {
            return "DataResult.Success[" + this.value + "]";
        }
    }

    /**
     * Each message() call runs the supplier again, so a costly supplier is paid for on every call.
     */
    record Error<R>(Supplier<String> messageSupplier, Optional<R> partialValue, Lifecycle lifecycle) implements DataResult<R> {
        public String message() {
            return this.messageSupplier.get();
        }

        @Override
        public Optional<R> result() {
            return Optional.empty();
        }

        @Override
        public Optional<Error<R>> error() {
            return Optional.of(this);
        }

        @Override
        public boolean isError() {
            return true;
        }

        @Override
        public Optional<R> resultOrPartial() {
            return this.partialValue;
        }

        @Override
        public <E extends Throwable> R getOrThrow(Function<String, E> exceptionSupplier) throws E {
            throw exceptionSupplier.apply(this.message());
        }

        @Override
        public <T> DataResult<T> map(Function<? super R, ? extends T> function) {
            // The message stays the same, and the function is applied only to a partial value that
            // is present.
            return new Error<>(this.messageSupplier, this.partialValue.map(function), this.lifecycle);
        }

        // A partial value is carried on through the function; the messages of both errors are kept.
        @Override
        public <T> DataResult<T> flatMap(Function<? super R, ? extends DataResult<T>> function) {
            if (this.partialValue.isEmpty()) {
                // Without a partial value the function is never called, and only the type
                // parameter changes.
                return new Error<>(this.messageSupplier, Optional.empty(), this.lifecycle);
            }
            DataResult<T> next = function.apply(this.partialValue.get());
            Optional<Error<T>> nextError = next.error();
            // If the next step succeeded, this message stands alone. If it failed too, both are
            // joined, for example "x" and "y" give "x; y".
            Supplier<String> message = nextError.isPresent() ? () -> this.message() + "; " + nextError.get().message() : this.messageSupplier;
            // The next step's value, or its partial value when it failed, becomes the partial
            // value of the combined error.
            return new Error<>(message, next.resultOrPartial(), this.lifecycle);
        }

        @Override
        public DataResult<R> mapError(UnaryOperator<String> function) {
            // The new supplier wraps the old one, so the rewrite runs lazily on each message()
            // call.
            return new Error<>(() -> function.apply(this.message()), this.partialValue, this.lifecycle);
        }

        @Override
        public String toString() {
            // For example, message "bad" with partial 3 prints DataResult.Error['bad': 3], and
            // with no partial value the colon part is dropped.
            return "DataResult.Error['" + this.message() + "'" + this.partialValue.map(value -> ": " + value).orElse("") + "]";
        }
    }
}
