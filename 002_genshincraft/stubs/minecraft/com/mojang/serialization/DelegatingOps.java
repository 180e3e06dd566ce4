// Stand-in for DataFixerUpper's DelegatingOps: only the members this project's codecs call (a DynamicOps that passes every call to another).
package com.mojang.serialization;

import com.mojang.datafixers.util.Pair;

import java.util.List;
import java.util.stream.IntStream;
import java.util.stream.Stream;

/**
 * Each overridden operation forwards to the wrapped ops, so a subclass overrides only what it
 * needs to change. mapBuilder, convertList and convertMap are not forwarded. They run the
 * interface defaults on this wrapper, so they call back into its overrides.
 */
public abstract class DelegatingOps<T> implements DynamicOps<T> {
    /**
     * The delegate is assigned once in the constructor with no null check, so a null delegate
     * fails on the first forwarded call.
     */
    protected final DynamicOps<T> delegate;

    public DelegatingOps(DynamicOps<T> delegate) {
        this.delegate = delegate;
    }

    @Override
    public T empty() {
        return this.delegate.empty();
    }

    @Override
    public T createNumeric(Number value) {
        return this.delegate.createNumeric(value);
    }

    /**
     * The sized numeric creators are forwarded rather than left to the defaults, so the delegate's
     * own int, long, float and double handling is used instead of a route through createNumeric.
     */
    @Override
    public T createInt(int value) {
        return this.delegate.createInt(value);
    }

    @Override
    public T createLong(long value) {
        return this.delegate.createLong(value);
    }

    @Override
    public T createFloat(float value) {
        return this.delegate.createFloat(value);
    }

    @Override
    public T createDouble(double value) {
        return this.delegate.createDouble(value);
    }

    @Override
    public T createBoolean(boolean value) {
        return this.delegate.createBoolean(value);
    }

    @Override
    public T createString(String value) {
        return this.delegate.createString(value);
    }

    @Override
    public T createList(Stream<T> input) {
        return this.delegate.createList(input);
    }

    @Override
    public T createMap(Stream<Pair<T, T>> map) {
        return this.delegate.createMap(map);
    }

    @Override
    public T createIntList(IntStream input) {
        // The delegate builds the whole int list itself, so an override of createInt in a subclass
        // is not used here.
        return this.delegate.createIntList(input);
    }

    @Override
    public DataResult<Number> getNumberValue(T input) {
        return this.delegate.getNumberValue(input);
    }

    @Override
    public DataResult<Boolean> getBooleanValue(T input) {
        return this.delegate.getBooleanValue(input);
    }

    @Override
    public DataResult<String> getStringValue(T input) {
        return this.delegate.getStringValue(input);
    }

    @Override
    public DataResult<Stream<T>> getStream(T input) {
        return this.delegate.getStream(input);
    }

    @Override
    public DataResult<Stream<Pair<T, T>>> getMapValues(T input) {
        return this.delegate.getMapValues(input);
    }

    @Override
    public DataResult<MapLike<T>> getMap(T input) {
        // The map view comes from the delegate, so its key checks use the delegate's
        // getStringValue, not any override in this wrapper.
        return this.delegate.getMap(input);
    }

    @Override
    public DataResult<IntStream> getIntStream(T input) {
        return this.delegate.getIntStream(input);
    }

    @Override
    public DataResult<T> mergeToMap(T map, T key, T value) {
        return this.delegate.mergeToMap(map, key, value);
    }

    @Override
    public DataResult<T> mergeToList(T list, List<T> values) {
        return this.delegate.mergeToList(list, values);
    }

    @Override
    public <U> U convertTo(DynamicOps<U> outOps, T input) {
        // The whole conversion runs inside the delegate, which has no reference to this wrapper,
        // so nested elements do not pass through a subclass's convertTo.
        return this.delegate.convertTo(outOps, input);
    }
}
