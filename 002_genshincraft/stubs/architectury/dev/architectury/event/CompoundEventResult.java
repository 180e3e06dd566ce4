// Stand-in for Architectury API's CompoundEventResult: only the members this project and REI's stand-in call.
package dev.architectury.event;

public final class CompoundEventResult<T> {
    /**
     * One instance carrying null serves every T; pass() returns it through an unchecked cast,
     * which holds because object is null.
     */
    private static final CompoundEventResult<?> PASS = new CompoundEventResult<>(false, null);

    private final boolean interruptsFurtherEvaluation;
    private final T object;

    private CompoundEventResult(boolean interruptsFurtherEvaluation, T object) {
        this.interruptsFurtherEvaluation = interruptsFurtherEvaluation;
        this.object = object;
    }

    public boolean interruptsFurtherEvaluation() {
        return this.interruptsFurtherEvaluation;
    }

    public T object() {
        return this.object;
    }

    @SuppressWarnings("unchecked")
    public static <T> CompoundEventResult<T> pass() {
        return (CompoundEventResult<T>) PASS;
    }

    /**
     * Each call makes a new result that stops further evaluation and carries the given object.
     */
    public static <T> CompoundEventResult<T> interruptTrue(T object) {
        return new CompoundEventResult<>(true, object);
    }
}
