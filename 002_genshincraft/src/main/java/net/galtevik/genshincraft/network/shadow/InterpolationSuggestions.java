/*
 * A client-side class_4717 that colours "${...}" placeholders in a text field's content.
 * method_23934 first lets the parent run, then rescans the field text and records each placeholder
 * range in highlights. method_23931 uses those ranges to build the displayed text when field_21610
 * is null, and otherwise returns method_23925's result. Each placeholder is split into "$", "{",
 * its inner text and "}", styled Dollar, Border, Content and Border; text outside placeholders
 * gets class_2583.field_24360.
 */
package net.galtevik.genshincraft.network.shadow;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2583;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_342;
import net.minecraft.class_3545;
import net.minecraft.class_437;
import net.minecraft.class_4717;
import net.minecraft.class_5481;

import org.jetbrains.annotations.NotNull;

@Environment(EnvType.CLIENT)
public class InterpolationSuggestions extends class_4717 {

    private static final class_2583 Dollar = class_2583.field_24360.method_36139(0x28ABB5);
    private static final class_2583 Border = class_2583.field_24360.method_36139(0x56AA72);
    private static final class_2583 Content = class_2583.field_24360.method_36139(0xC77DBB);

    /**
     * Holds pairs of start (inclusive) and end (exclusive) indexes into the field text; it is
     * rebuilt on every method_23934 call.
     */
    private final List<class_3545<Integer, Integer>> highlights = new ArrayList<>();

    public InterpolationSuggestions(class_310 client, class_437 owner, class_342 textField, class_327 textRenderer, boolean slash, boolean suggestingWhenEmpty, int offsetLeft, int offsetRight, boolean drawsBackground, int maxSuggestionSize) {
        super(client, owner, textField, textRenderer, slash, suggestingWhenEmpty, offsetLeft, offsetRight, drawsBackground, maxSuggestionSize);
    }

    // Records the [start, end) ranges of every "${...}" placeholder in the input
    @Override
    public void method_23934() {
        super.method_23934();
        highlights.clear();
        String s = field_21599.method_1882();
        // start is -1 while no "${" is open. A later "${" moves start before any "}", so "${a${b}"
        // records only 3..7. A "}" with nothing open is ignored, and a "${" that is never closed
        // records nothing.
        int start = -1;
        for(int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            // At the last character c1 is '\0', so a trailing "$" never opens a range.
            char c1 = i + 1 < s.length() ? s.charAt(i + 1) : '\0';
            if(c == '$' && c1 == '{') {
                start = i;
            }
            if(c == '}' && start >= 0) {
                highlights.add(new class_3545<>(start, i + 1));
                start = -1;
            }
        }
    }

    @NotNull
    public class_5481 method_23931(@NotNull String completion, int firstCharacterIndex) {
        if(field_21610 != null) {
            return method_23925(field_21610, completion, firstCharacterIndex);
        }
        List<class_5481> list = new ArrayList<>();
        // pos is an absolute index into the field text, while completion starts at
        // firstCharacterIndex, so each range is shifted by firstCharacterIndex and clamped to
        // 0..completion.length() before substring. Example: with index 0, completion "hi ${n}!"
        // and range 3..7, the output is "hi ", then "$", "{", "n", "}", then "!".
        int pos = firstCharacterIndex;
        for(class_3545<Integer, Integer> highlight : highlights) {
            // Ranges that end before pos are skipped, and the plain text before a range is emitted
            // only when pos is still ahead of its start.
            if(pos <= highlight.method_15441()) {
                if(pos < highlight.method_15442() && Math.min(completion.length(), highlight.method_15442() - firstCharacterIndex) - Math.max(0, pos - firstCharacterIndex) >= 0) {
                    list.add(class_5481.method_30747(completion.substring(Math.max(0, pos - firstCharacterIndex), Math.min(completion.length(), highlight.method_15442() - firstCharacterIndex)), class_2583.field_24360));
                }
                if(Math.min(completion.length(), highlight.method_15441() - firstCharacterIndex) - Math.max(0, highlight.method_15442() - firstCharacterIndex) >= 0) {
                    String s = completion.substring(Math.max(0, highlight.method_15442() - firstCharacterIndex), Math.min(completion.length(), highlight.method_15441() - firstCharacterIndex));
                    // When the visible slice begins partway into a placeholder, only the pieces
                    // present are styled; for example, a slice "{n}" gets the Border "{" but no
                    // "$".
                    if(s.startsWith("${")) {
                        list.add(class_5481.method_30747("$", Dollar));
                        list.add(class_5481.method_30747("{", Border));
                    } else {
                        if(s.startsWith("$")) {
                            list.add(class_5481.method_30747("$", Dollar));
                        }
                        if(s.startsWith("{")) {
                            list.add(class_5481.method_30747("{", Border));
                        }
                    }
                    // Every '$', '{' and '}' is removed from the slice, and what remains is shown
                    // in the Content style.
                    list.add(class_5481.method_30747(s.replaceAll("[${}]", ""), Content));
                    if(s.endsWith("}")) {
                        list.add(class_5481.method_30747("}", Border));
                    }
                }
                pos = highlight.method_15441();
            }
        }
        // The text after the last range is appended only while pos lies within completion; past
        // its end, nothing more is added.
        if(pos - firstCharacterIndex <= completion.length()) {
            list.add(class_5481.method_30747(completion.substring(Math.max(0, pos - firstCharacterIndex)), class_2583.field_24360));
        }
        // method_30749 joins the pieces in list order.
        return class_5481.method_30749(list);
    }
}
