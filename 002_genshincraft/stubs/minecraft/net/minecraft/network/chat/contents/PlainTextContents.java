// Stand-in for Minecraft's PlainTextContents: only the members this project calls.
package net.minecraft.network.chat.contents;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

import java.util.Optional;

import net.minecraft.network.chat.ComponentContents;
import net.minecraft.network.chat.FormattedText;
import net.minecraft.network.chat.Style;

/**
 * Chat contents holding a single literal string, serialized under the field "text" and tagged with
 * the type name "text". create makes a LiteralContents, whose visit methods pass the whole string
 * to the consumer in one call.
 */
public interface PlainTextContents extends ComponentContents {
    /**
     * Decoding reads a string field named "text" and passes it to create; encoding reads back
     * text(), so a round trip keeps the string as it was.
     */
    MapCodec<PlainTextContents> CODEC = Codec.STRING.fieldOf("text").xmap(PlainTextContents::create, PlainTextContents::text);
    ComponentContents.Type<PlainTextContents> TYPE = new ComponentContents.Type<>(CODEC, "text");

    static PlainTextContents create(String text) {
        return new LiteralContents(text);
    }

    String text();

    @Override
    default Type<?> type() {
        return TYPE;
    }

    record LiteralContents(String text) implements PlainTextContents {
        @Override
        public <T> Optional<T> visit(FormattedText.ContentConsumer<T> contentConsumer) {
            return contentConsumer.accept(text);
        }

        @Override
        public <T> Optional<T> visit(FormattedText.StyledContentConsumer<T> styledContentConsumer, Style style) {
            // The given style is passed on unchanged, and the consumer's result is returned, so a
            // non-empty result can end the caller's walk.
            return styledContentConsumer.accept(style, text);
        }
    }
}
