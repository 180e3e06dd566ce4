/*
 * Holds a token sequence and checks it against ordered TokenPredicates, keeping the tokens that
 * marked predicates accepted. get, size and iterator read only the tokens kept by the latest
 * isMatchSequence call.
 */
package net.galtevik.genshincraft.util.parser;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class TokenList implements Iterable<Token> {

    private final List<Token> tokens;
    private final List<Token> matches = new ArrayList<>();

    TokenList(List<Token> tokens) {
        this.tokens = tokens;
    }

    /**
     * Walks the tokens once, moving to the next predicate when the current one is done; a repeat
     * predicate stays active while it keeps matching. The match succeeds only if every predicate
     * is reached, and it fails when tokens remain after the last predicate.
     */
    public boolean isMatchSequence(TokenPredicate... predicates) {
        var index = -1;
        boolean match = false;
        matches.clear();
        for (var i = 0; i < tokens.size(); i++) {
            if (match && !predicates[index].test(tokens.get(i), matches)) {
                match = false;
            }
            if (!match) {
                index++;
                if (index >= predicates.length) return false;
                var predicate = predicates[index];
                if (predicate.any) {
                    match = predicate.test(tokens.get(i), matches);
                    // A repeat that fails on its first token hands that token to the next predicate.
                    if (!match) i--;
                    continue;
                }
                // A prev predicate tests the token before the current one and steps i back, so the
                // current token is then offered to the following predicate.
                if (predicate.isPrev()) {
                    if (!predicate.test(tokens.get(--i), matches)) return false;
                } else if (!predicate.test(tokens.get(i), matches)) return false;
            }
        }
        return index + 1 >= predicates.length;
    }

    public Token get(int index) {
        return matches.get(index);
    }

    public int size() {
        return matches.size();
    }

    @NotNull
    @Override
    public Iterator<Token> iterator() {
        return matches.iterator();
    }
}
