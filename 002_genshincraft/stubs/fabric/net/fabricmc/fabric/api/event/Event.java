// Stand-in for Fabric API's Event: only the members this project and Fabric API's stand-in call.
package net.fabricmc.fabric.api.event;

public abstract class Event<T> {
    /**
     * Volatile, so an invoker rebuilt by register on one thread is seen by invokers() called on
     * others.
     */
    protected volatile T invoker;

    /** What calls every registered listener, in the order they were registered. */
    public final T invoker() {
        return invoker;
    }

    public abstract void register(T listener);
}
