// Stand-in for Minecraft's OptionInstance: only the members this project calls; an option holds its value.
package net.minecraft.client;

public final class OptionInstance<T> {
    /**
     * Package-private with no setter, so only code in net.minecraft.client can change the value.
     */
    T value;

    // The stand-in's options have no caption, tooltip or value range: only the initial value.
    OptionInstance(String caption, T initialValue) {
        this.value = initialValue;
    }

    public static OptionInstance<Boolean> createBoolean(String key, boolean initialValue) {
        // The key is passed only as the caption, which is not stored.
        return new OptionInstance<>(key, initialValue);
    }

    public T get() {
        return this.value;
    }
}
