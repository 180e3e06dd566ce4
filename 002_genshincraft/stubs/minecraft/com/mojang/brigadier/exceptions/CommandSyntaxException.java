// Stand-in for Mojang's Brigadier CommandSyntaxException: a command error with its message and, when parsing, the input and cursor.
package com.mojang.brigadier.exceptions;

import com.mojang.brigadier.Message;

public class CommandSyntaxException extends Exception {
    /**
     * The number of input characters getContext shows before the cursor.
     */
    public static final int CONTEXT_AMOUNT = 10;
    /**
     * This is read in each constructor, so changing it affects only exceptions created afterwards.
     * When false, suppression and stack-trace capture are turned off.
     */
    public static boolean ENABLE_COMMAND_STACK_TRACES = true;
    public static BuiltInExceptionProvider BUILT_IN_EXCEPTIONS = new BuiltInExceptions();
    private final Message message;
    private final String input;
    private final int cursor;

    public CommandSyntaxException(CommandExceptionType type, Message message) {
        // A null input with cursor -1 means no context, so getMessage returns the bare message.
        this(type, message, null, -1);
    }

    public CommandSyntaxException(CommandExceptionType type, Message message, String input, int cursor) {
        super(message.getString(), null, ENABLE_COMMAND_STACK_TRACES, ENABLE_COMMAND_STACK_TRACES);
        this.message = message;
        this.input = input;
        this.cursor = cursor;
    }

    @Override
    public String getMessage() {
        String context = getContext();
        return context == null ? message.getString() : message.getString() + " at position " + cursor + ": " + context;
    }

    public Message getRawMessage() {
        return message;
    }

    /** Up to ten characters of input before the cursor, then {@code <--[HERE]}; null without input. */
    public String getContext() {
        if (input == null || cursor < 0) {
            return null;
        }
        // A cursor past the end is clamped. For "give @p diamond 64" with cursor 16 this gives
        // "...p diamond <--[HERE]".
        int end = Math.min(input.length(), cursor);
        String before = input.substring(Math.max(0, end - CONTEXT_AMOUNT), end);
        return (end > CONTEXT_AMOUNT ? "..." : "") + before + "<--[HERE]";
    }

    public String getInput() {
        return input;
    }

    public int getCursor() {
        return cursor;
    }
}
