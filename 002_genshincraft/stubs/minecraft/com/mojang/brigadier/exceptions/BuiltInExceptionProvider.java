// Stand-in for Mojang's Brigadier BuiltInExceptionProvider: only the errors the readers, argument types and dispatcher raise.
package com.mojang.brigadier.exceptions;

/**
 * Declares one getter per built-in error, in four groups: number bounds, literal mismatch, reader
 * failures and dispatcher failures. The return type tells how many values a message takes: a
 * Simple type takes none, a Dynamic type one, and a Dynamic2 type two. BuiltInExceptions supplies
 * the English messages, and CommandSyntaxException.BUILT_IN_EXCEPTIONS holds the provider that
 * LiteralCommandNode asks for its error.
 */
public interface BuiltInExceptionProvider {
    /**
     * In BuiltInExceptions the first value is the number that was found and the second is the
     * bound it broke.
     */
    Dynamic2CommandExceptionType floatTooLow();

    Dynamic2CommandExceptionType floatTooHigh();

    Dynamic2CommandExceptionType integerTooLow();

    Dynamic2CommandExceptionType integerTooHigh();

    DynamicCommandExceptionType literalIncorrect();

    SimpleCommandExceptionType readerExpectedEndOfQuote();

    DynamicCommandExceptionType readerInvalidEscape();

    DynamicCommandExceptionType readerInvalidInt();

    SimpleCommandExceptionType readerExpectedInt();

    DynamicCommandExceptionType readerInvalidDouble();

    SimpleCommandExceptionType readerExpectedDouble();

    DynamicCommandExceptionType readerInvalidFloat();

    SimpleCommandExceptionType readerExpectedFloat();

    DynamicCommandExceptionType readerExpectedSymbol();

    SimpleCommandExceptionType dispatcherUnknownCommand();

    SimpleCommandExceptionType dispatcherUnknownArgument();

    SimpleCommandExceptionType dispatcherExpectedArgumentSeparator();

    DynamicCommandExceptionType dispatcherParseException();
}
