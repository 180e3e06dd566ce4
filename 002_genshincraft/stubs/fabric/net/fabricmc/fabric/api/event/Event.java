// Stand-in for Fabric API's Event: only the members this project calls.
package net.fabricmc.fabric.api.event;

public abstract class Event<T> {
    protected volatile T invoker;

    public abstract void register(T listener);
}
