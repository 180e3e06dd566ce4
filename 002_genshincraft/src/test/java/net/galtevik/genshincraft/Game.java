package net.galtevik.genshincraft;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.function.Consumer;

import launcher.Main;

/**
 * The start, booted once per JVM as the README's start command does: a test feeds it the player's
 * console lines and reads what was printed.
 */
public final class Game {
    private static final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    private static Consumer<String> console;
    private static String boot;

    private Game() {
    }

    /** What the start printed while loading. */
    public static synchronized String boot() {
        if (console == null) {
            console = Main.boot(System.getProperty("loader", "neoforge"), new PrintStream(printed, true, StandardCharsets.UTF_8));
            boot = take();
        }
        return boot;
    }

    /** Feeds the lines in order and returns what they printed. */
    public static synchronized String input(String... lines) {
        boot();
        for (String line : lines)
            console.accept(line);
        return take();
    }

    private static String take() {
        String text = printed.toString(StandardCharsets.UTF_8);
        printed.reset();
        return text;
    }
}
