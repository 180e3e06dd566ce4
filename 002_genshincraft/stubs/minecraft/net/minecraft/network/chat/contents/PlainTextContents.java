// Stand-in for Minecraft's PlainTextContents: only the members this project calls.
package net.minecraft.network.chat.contents;

import java.util.Optional;

import net.minecraft.network.chat.ComponentContents;
import net.minecraft.network.chat.FormattedText;
import net.minecraft.network.chat.Style;

public interface PlainTextContents extends ComponentContents {
    static PlainTextContents create(String text) {
        return new LiteralContents(text);
    }

    String text();

    // The stand-in has no registered content types; type() gives null.
    @Override
    default Type<?> type() {
        return null;
    }

    record LiteralContents(String text) implements PlainTextContents {
        @Override
        public <T> Optional<T> visit(FormattedText.ContentConsumer<T> contentConsumer) {
            return contentConsumer.accept(text);
        }

        @Override
        public <T> Optional<T> visit(FormattedText.StyledContentConsumer<T> styledContentConsumer, Style style) {
            return styledContentConsumer.accept(style, text);
        }
    }
}
