// Stand-in for Minecraft's StreamMemberEncoder: only the members this project needs.
package net.minecraft.network.codec;

/**
 * Value first, so a method such as write(buffer) can serve as a method reference.
 */
@FunctionalInterface
public interface StreamMemberEncoder<O, T> {
    void encode(T value, O buffer);
}
