// Stand-in for Architectury API's EventFactory: only the members its own events use. A loop event's
// invoker calls every listener in turn.
package dev.architectury.event;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

public final class EventFactory {
    private EventFactory() {
    }

    // The listener type is read from the (empty) array the compiler makes for the varargs.
    @SafeVarargs
    @SuppressWarnings("unchecked")
    public static <T> Event<T> createLoop(T... typeGetter) {
        // Calling createLoop() with no arguments still passes an empty T[], whose component type
        // is the inferred listener interface. Proxy requires that type to be an interface.
        Class<T> type = (Class<T>) typeGetter.getClass().getComponentType();
        List<T> listeners = new ArrayList<>();
        T invoker = (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            // Object's methods are answered by the proxy itself and never reach listeners.
            if (method.getDeclaringClass() == Object.class) {
                return switch (method.getName()) {
                    case "equals" -> proxy == args[0];
                    case "hashCode" -> System.identityHashCode(proxy);
                    default -> "invoker of " + type.getName();
                };
            }
            // A copy, so a listener registered during a call joins only the next round and no
            // ConcurrentModificationException arises.
            for (T listener : List.copyOf(listeners)) {
                try {
                    method.invoke(listener, args);
                } catch (InvocationTargetException e) {
                    // The listener's own exception propagates unwrapped, and the remaining
                    // listeners are skipped.
                    throw e.getCause();
                }
            }
            // Listener results are dropped. A primitive return type would make the proxy throw
            // NullPointerException, so only void methods fit.
            return null;
        });
        return new Event<>() {
            @Override
            public T invoker() {
                return invoker;
            }

            @Override
            public void register(T listener) {
                // There is no duplicate check; a listener registered twice is called twice.
                listeners.add(listener);
            }
        };
    }
}
