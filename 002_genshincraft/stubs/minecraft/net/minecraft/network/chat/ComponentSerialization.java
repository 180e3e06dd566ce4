// Stand-in for Minecraft's ComponentSerialization: only the members this project uses and the createCodec method its mixin targets.
package net.minecraft.network.chat;

import com.mojang.serialization.Codec;

public class ComponentSerialization {
    public static final Codec<Component> CODEC = createCodec(new Codec<>() {
    });

    // The stand-in knows no content types of its own; the mixin appends to this array where it is stored.
    private static Codec<Component> createCodec(Codec<Component> codec) {
        ComponentContents.Type<?>[] types = new ComponentContents.Type<?>[0];
        return codec;
    }
}
