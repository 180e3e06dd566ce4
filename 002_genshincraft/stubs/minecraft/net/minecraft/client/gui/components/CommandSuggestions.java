// Stand-in for Minecraft's CommandSuggestions: only the members this project calls or overrides. No command parsing here.
package net.minecraft.client.gui.components;

import com.mojang.brigadier.ParseResults;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.commands.SharedSuggestionProvider;
import net.minecraft.network.chat.Style;
import net.minecraft.util.FormattedCharSequence;

public class CommandSuggestions {
    // input, currentParse, formatChat and formatText are private in vanilla; the project's subclass
    // uses them (access transformer).
    protected final EditBox input;
    @Nullable
    protected ParseResults<SharedSuggestionProvider> currentParse;

    /**
     * Only the input box is kept; the other arguments have no effect here.
     */
    public CommandSuggestions(Minecraft minecraft, Screen screen, EditBox input, Font font, boolean commandsOnly, boolean onlyShowIfCursorPastError, int lineStartOffset, int suggestionLineLimit, boolean anchorToBottom, int fillColor) {
        this.input = input;
    }

    public void updateCommandInfo() {
    }

    protected FormattedCharSequence formatChat(String command, int maxSetPosition) {
        // With no parse yet, the command is shown in the empty style. formatText also returns the
        // empty style, so the output looks the same either way.
        return this.currentParse != null ? formatText(this.currentParse, command, maxSetPosition) : FormattedCharSequence.forward(command, Style.EMPTY);
    }

    /**
     * It is static and takes the parse as an argument, so it can format any parse, not just this
     * instance's.
     */
    protected static FormattedCharSequence formatText(ParseResults<SharedSuggestionProvider> provider, String command, int maxSetPosition) {
        return FormattedCharSequence.forward(command, Style.EMPTY);
    }
}
