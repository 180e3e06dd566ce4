// Stand-in for Minecraft's MutableComponent: only the members this project calls.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.function.UnaryOperator;

import net.minecraft.ChatFormatting;
import net.minecraft.util.FormattedCharSequence;

/**
 * Builds a chat component from its contents, a growing list of child components and a replaceable
 * style. create starts with an empty child list and Style.EMPTY, and append adds children in call
 * order. Each withStyle or withColor variant derives a new Style from the current one, stores it
 * through setStyle and returns this, so calls can be chained. getVisualOrderText walks the whole
 * tree through visit and turns each styled piece into a forward sequence, then joins them into one
 * composite.
 */
public class MutableComponent implements Component {
    private final ComponentContents contents;
    private final List<Component> siblings;
    private Style style;

    MutableComponent(ComponentContents contents, List<Component> siblings, Style style) {
        this.contents = contents;
        this.siblings = siblings;
        this.style = style;
    }

    public static MutableComponent create(ComponentContents contents) {
        // A fresh ArrayList is needed because append adds to this list in place; Style.EMPTY
        // leaves color, underline, events and font all unset.
        return new MutableComponent(contents, new ArrayList<>(), Style.EMPTY);
    }

    @Override
    public ComponentContents getContents() {
        return contents;
    }

    @Override
    public List<Component> getSiblings() {
        // The field itself is returned, so a caller that changes the list also changes this
        // component's children.
        return siblings;
    }

    public MutableComponent setStyle(Style style) {
        this.style = style;
        return this;
    }

    @Override
    public Style getStyle() {
        return style;
    }

    public MutableComponent append(String string) {
        return append(Component.literal(string));
    }

    public MutableComponent append(Component sibling) {
        siblings.add(sibling);
        return this;
    }

    public MutableComponent withStyle(UnaryOperator<Style> modifyFunc) {
        return setStyle(modifyFunc.apply(getStyle()));
    }

    public MutableComponent withStyle(Style style) {
        // Fields set in the given style win, and fields it leaves null are kept from the current
        // style, as Style.applyTo merges them.
        return setStyle(style.applyTo(getStyle()));
    }

    public MutableComponent withStyle(ChatFormatting... formats) {
        Style result = getStyle();
        // Each format replaces the color the one before it set, so only the last format's color
        // stays. A format with no color clears the color to null, and an empty array leaves the
        // style as it was.
        for (ChatFormatting format : formats) {
            result = result.withColor(format);
        }
        return setStyle(result);
    }

    public MutableComponent withStyle(ChatFormatting format) {
        return setStyle(getStyle().withColor(format));
    }

    public MutableComponent withColor(int color) {
        return setStyle(getStyle().withColor(color));
    }

    // Each part with its own style, siblings included.
    @Override
    public FormattedCharSequence getVisualOrderText() {
        List<FormattedCharSequence> parts = new ArrayList<>();
        // The visitor always returns Optional.empty(), so the walk never stops early and every
        // piece of text is collected.
        visit((style, content) -> {
            parts.add(FormattedCharSequence.forward(content, style));
            return Optional.empty();
        }, Style.EMPTY);
        return FormattedCharSequence.composite(parts);
    }
}
