// Stand-in for Minecraft's FormattedText: only the members this project calls or implements.
package net.minecraft.network.chat;

import java.util.Optional;

public interface FormattedText {
    <T> Optional<T> visit(ContentConsumer<T> acceptor);

    <T> Optional<T> visit(StyledContentConsumer<T> acceptor, Style style);

    static FormattedText of(String text) {
        // Wraps one string with no style of its own. The styled visit passes the given style
        // through unchanged.
        return new FormattedText() {
            @Override
            public <T> Optional<T> visit(ContentConsumer<T> acceptor) {
                return acceptor.accept(text);
            }

            @Override
            public <T> Optional<T> visit(StyledContentConsumer<T> acceptor, Style style) {
                return acceptor.accept(style, text);
            }
        };
    }

    default String getString() {
        StringBuilder builder = new StringBuilder();
        // The consumer always returns empty, so the visit never stops early and every piece is
        // appended in visit order.
        visit(content -> {
            builder.append(content);
            return Optional.empty();
        });
        return builder.toString();
    }

    interface ContentConsumer<T> {
        Optional<T> accept(String content);
    }

    interface StyledContentConsumer<T> {
        Optional<T> accept(Style style, String content);
    }
}
