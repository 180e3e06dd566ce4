/*
 * Registers a payload class by making a bare instance of it and calling that instance's own
 * register method; any reflective or registration failure is rethrown as a RuntimeException.
 */
package net.galtevik.genshincraft.neoforge.network;

import net.neoforged.neoforge.network.registration.PayloadRegistrar;

import sun.misc.Unsafe;

public interface ICustomPayload {
    void register(PayloadRegistrar registrar);

    static void register(Class<?> clazz, PayloadRegistrar registrar) {
        try {
            // Instances are allocated without running any constructor
            final var unsafeField = Unsafe.class.getDeclaredField("theUnsafe");
            unsafeField.setAccessible(true);
            final var unsafe = (Unsafe) unsafeField.get(null);
            // Field initializers do not run either, so the instance's fields hold null or zero.
            final var payload = (ICustomPayload) unsafe.allocateInstance(clazz);
            payload.register(registrar);
        } catch (Throwable t) {
            throw new RuntimeException(t);
        }
    }
}
