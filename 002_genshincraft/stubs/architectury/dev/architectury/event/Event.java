// Stand-in for Architectury API's Event: only the members REI's stand-in and Architectury's hooks use.
package dev.architectury.event;

/**
 * invoker() gives one T that forwards each call to the registered listeners.
 */
public interface Event<T> {
    T invoker();

    void register(T listener);
}
