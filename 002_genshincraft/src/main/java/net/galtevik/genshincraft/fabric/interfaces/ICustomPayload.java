package net.galtevik.genshincraft.fabric.interfaces;

import sun.misc.Unsafe;

/**
 * Implemented by payload classes through mixins; register() sets up their payload type and
 * receivers on Fabric.
 */
public interface ICustomPayload {
    void register();

    /**
     * clazz must implement ICustomPayload; otherwise the cast fails and is rethrown unchecked.
     */
    static void init(Class<?> clazz) {
        try {
            // Instances are allocated without running any constructor
            final var unsafeField = Unsafe.class.getDeclaredField("theUnsafe");
            unsafeField.setAccessible(true);
            final var unsafe = (Unsafe) unsafeField.get(null);
            // No constructor or field initialiser runs, so register must not rely on instance
            // fields.
            final var payload = (ICustomPayload) unsafe.allocateInstance(clazz);
            payload.register();
        } catch (Throwable t) {
            // Any failure, including one thrown by register, surfaces as an unchecked exception.
            throw new RuntimeException(t);
        }
    }
}
