// Stand-in for Minecraft's ComponentContents: only the members this project calls or implements.
package net.minecraft.network.chat;

import com.mojang.serialization.MapCodec;

import java.util.Optional;

public interface ComponentContents {
    /**
     * These defaults produce nothing; contents that hold text override them.
     */
    default <T> Optional<T> visit(FormattedText.StyledContentConsumer<T> styledContentConsumer, Style style) {
        return Optional.empty();
    }

    default <T> Optional<T> visit(FormattedText.ContentConsumer<T> contentConsumer) {
        return Optional.empty();
    }

    Type<?> type();

    /**
     * id is the value written under "type" when serialising, so it must be unique among known
     * types.
     */
    record Type<T extends ComponentContents>(MapCodec<T> codec, String id) {
    }
}
