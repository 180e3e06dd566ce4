/*
 * Tests an Environment built from one variable lookup, which reads an identifier as a key of the
 * Map passed as instance, and one function lookup that offers add, log and count. eval parses text
 * and evaluates it against the player map in one call, while parse returns an expression that is
 * evaluated later. The log function records its argument in calls, so the order in which parts run
 * can be checked.
 */
package net.galtevik.genshincraft.script;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

/**
 * The chat expression language as network/ServerEvents uses it: one Environment, eval(text, player).
 */
class EnvironmentTest {
    /**
     * Filled by the log function; JUnit makes a new test instance per test method by default, so
     * the list starts empty in each test.
     */
    private final List<Object> calls = new ArrayList<>();
    private final Map<String, Object> player = Map.of("health", 20, "name", "Steve");
    /**
     * The switch returns null for any other name, and the test at unknown(1) expects eval to give
     * null in that case.
     */
    private final Environment environment = new Environment(
            new ArrayList<>(List.of((id, instance) -> ((Map<?, ?>) instance).get(id))),
            new ArrayList<>(List.of(name -> switch (name) {
                // Both arguments are cast to Integer, so a String argument such as name ("Steve")
                // throws a ClassCastException.
                case "add" -> args -> (Integer) args[0] + (Integer) args[1];
                case "log" -> args -> {
                    calls.add(args[0]);
                    return args[0];
                };
                case "count" -> args -> args.length;
                default -> null;
            })));

    @Test
    void literalsAndVariables() {
        assertEquals(20, (Object) environment.eval("health", player));
        // A hex literal is read as an int (0x10 gives 16), and a decimal literal is read as a
        // float, not a double.
        assertEquals(16, (Object) environment.eval("0x10", player));
        assertEquals(1.5f, (Object) environment.eval("1.5", player));
        assertEquals("a, b", (Object) environment.eval("\"a, b\"", player));
        // mana is not a key of the player map, so the lookup yields null.
        assertNull(environment.eval("mana", player));
    }

    @Test
    void functionsNestedAndGrouped() {
        assertEquals(21, (Object) environment.eval("add(health,1)", player));
        assertEquals(23, (Object) environment.eval("add(add(1,2),health)", player));
        assertEquals(3, (Object) environment.eval("add((1),(2))", player));
        assertEquals(3, (Object) environment.eval("add(1 ,2)", player));
        assertEquals(0, (Object) environment.eval("count()", player));
        assertEquals(3, (Object) environment.eval("count(1,(2),3)", player));
        assertNull(environment.eval("unknown(1)", player));
    }

    @Test
    void compositeReturnsFirstAndRunsAllInOrder() {
        // Top-level expressions separated by commas all run in order, and the result is the value
        // of the first one.
        assertEquals(1, (Object) environment.eval("log(1),log(2),log(3)", player));
        assertEquals(List.of(1, 2, 3), calls);
    }

    @Test
    void badInputIsASyntaxError() {
        // Every string must throw; bad is passed as the assertion message, so a failure names the
        // input that did not throw.
        for (String bad : new String[]{"add(1,,2)", "add(1", "health)(", "\"open", "1abc", "1abc ", "()", ",1", "add(1)(2)"}) {
            assertThrows(RuntimeException.class, () -> environment.eval(bad, player), bad);
        }
    }

    @Test
    void failingFunctionIsWrapped() {
        // Parsing add(name,1) succeeds; the failure comes only at eval, when name resolves to
        // "Steve" and the cast to Integer fails.
        var expression = environment.parse("add(name,1)");
        assertThrows(RuntimeException.class, () -> expression.eval(player));
    }
}
