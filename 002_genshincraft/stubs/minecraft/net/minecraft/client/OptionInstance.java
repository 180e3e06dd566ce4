// Stand-in for Minecraft's OptionInstance: only the members this project calls.
package net.minecraft.client;

public final class OptionInstance<T> {
    T value;

    public T get() {
        return this.value;
    }
}
