/*
 * Builds token tests for TokenList.isMatchSequence. is, or and not check a token's type. match()
 * makes a passing test record its token, and prev() tells the matcher to test the previous token.
 * repeat creates a predicate flagged any that cycles through its sub-predicates, and the matcher
 * keeps applying it while it succeeds.
 */
package net.galtevik.genshincraft.util.parser;

import com.google.common.collect.ImmutableList;

import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

public class TokenPredicate {

    private final Predicate<Token> predicate;
    public final boolean any;
    private boolean prev, match;

    private TokenPredicate(Predicate<Token> predicate, boolean any) {
        this.predicate = predicate;
        this.any = any;
    }

    /**
     * The token is recorded only when match() was set and the test passes; a failing test leaves
     * matches unchanged.
     */
    public boolean test(Token token, List<Token> matches) {
        var b = predicate.test(token);
        if (match && b) matches.add(token);
        return b;
    }

    public TokenPredicate prev() {
        this.prev = true;
        return this;
    }

    public TokenPredicate match() {
        this.match = true;
        return this;
    }

    public boolean isPrev() {
        return prev;
    }

    public static TokenPredicate or(Token.Type... types) {
        return new TokenPredicate(token -> Arrays.stream(types).anyMatch(type -> token.type() == type), false);
    }

    public static TokenPredicate is(Token.Type type) {
        return new TokenPredicate(token -> token.type() == type, false);
    }

    public static TokenPredicate not(Token.Type type) {
        return new TokenPredicate(token -> token.type() != type, false);
    }

    public static TokenPredicate repeat(TokenPredicate... predicates) {
        return new RepeatAble(ImmutableList.copyOf(predicates));
    }

    private static class RepeatAble extends TokenPredicate {

        private final List<TokenPredicate> predicates;
        private int index = 0;

        private RepeatAble(List<TokenPredicate> predicates) {
            super(null, true);
            this.predicates = predicates;
        }

        @Override
        public boolean test(Token token, List<Token> matches) {
            // The position advances on every test, pass or fail. For repeat(A, Comma), tokens are
            // tested against A, Comma, A, Comma in turn, so each instance suits one match attempt.
            var p = index;
            index = (index + 1) % predicates.size();
            return predicates.get(p).test(token, matches);
        }
    }
}
