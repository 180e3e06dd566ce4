// Stand-in for Fabric API's EventFactory: only the members this project calls.
package net.fabricmc.fabric.api.event;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

public final class EventFactory {
    private EventFactory() {
    }

    /** The listeners are kept in a list; the invoker is rebuilt from them on every register. */
    @SuppressWarnings("unchecked")
    public static <T> Event<T> createArrayBacked(Class<? super T> type, Function<T[], T> invokerFactory) {
        return new Event<T>() {
            private final List<T> handlers = new ArrayList<>();

            {
                // Built once with no listeners, so invoker() has a value before the first
                // register.
                update();
            }

            @Override
            public synchronized void register(T listener) {
                handlers.add(listener);
                update();
            }

            private void update() {
                // A zero-length array of the listener type gives the factory a real T[]. The
                // invoker holds this copy, so later registers replace it but never change it.
                invoker = invokerFactory.apply(handlers.toArray((T[]) Array.newInstance(type, 0)));
            }
        };
    }
}
