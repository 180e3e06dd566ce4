package net.galtevik.genshincraft;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.function.Consumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import launcher.Main;

/**
 * The start, booted once per JVM as the README's start command does: a test feeds it the player's
 * console lines and reads what was printed.
 */
public final class Game {
    /**
     * There is one buffer for the whole JVM. take() empties it, so each call returns only its own
     * output.
     */
    private static final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    private static Consumer<String> console;
    private static String boot;

    private Game() {
    }

    /** What the start printed while loading. */
    public static synchronized String boot() {
        // Only the first call boots; later calls return the stored load printout.
        if (console == null) {
            // The loader comes from the "loader" property and defaults to neoforge. Autoflush
            // makes every line reach the buffer at once.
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

    /**
     * What the last printed frame shows for the drawer whose name matches the regular expression
     * (as "frame" prints it: "  drawer: item | item x2"), or null if that drawer drew nothing.
     */
    public static String drawn(String printed, String drawer) {
        String items = null;
        // The search starts at the last "frame:\n". With none, lastIndexOf gives -1, Math.max
        // makes it 0, and the whole text is searched.
        Matcher line = Pattern.compile("^  (" + drawer + "): (.*)$", Pattern.MULTILINE).matcher(printed.substring(Math.max(0, printed.lastIndexOf("frame:\n"))));
        // The last matching line wins.
        while (line.find())
            items = line.group(2);
        return items;
    }

    /** The id of the first entity of that type in a "state" printout. */
    public static String entityId(String printed, String type) {
        // The trailing space keeps one type from matching a longer type that begins with it.
        Matcher entity = Pattern.compile("entity #(\\d+) " + Pattern.quote(type) + " ").matcher(printed);
        if (!entity.find())
            throw new AssertionError("no " + type + " in\n" + printed);
        return entity.group(1);
    }

    private static String take() {
        String text = printed.toString(StandardCharsets.UTF_8);
        printed.reset();
        return text;
    }
}
