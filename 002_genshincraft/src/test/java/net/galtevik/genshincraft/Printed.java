package net.galtevik.genshincraft;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Reads the ids and damage numbers the combat tests assert on out of what the console printed. */
final class Printed {
    private Printed() {
    }

    /** A DamagePacket the client received: the number shown over an entity. */
    record Hit(float damage, int color, boolean critical) {
        /** The damage of a hit that may have been critical: critical hits do 1 + critical damage (0.5) times more. */
        float uncritical() {
            // Critical hits do 1 + 0.5 = 1.5 times the damage, so for example 27 / 1.5 = 18.
            return this.critical ? this.damage / 1.5F : this.damage;
        }
    }

    /** The id of the entity of that type at that position in a state printout. */
    static int id(String printed, String type, String position) {
        // The position holds parentheses and dots, so it is quoted to be matched literally.
        Matcher matcher = Pattern.compile("entity #(\\d+) " + Pattern.quote(type + " at " + position)).matcher(printed);
        // Only the first matching entity counts, so each type and position must be unique in the
        // printout.
        if (!matcher.find())
            throw new AssertionError("no " + type + " at " + position + " in\n" + printed);
        return Integer.parseInt(matcher.group(1));
    }

    /** The player's id, printed when it joins the world. */
    static int player(String printed) {
        Matcher matcher = Pattern.compile("joined: player (\\d+)").matcher(printed);
        if (!matcher.find())
            throw new AssertionError("no joined line in\n" + printed);
        return Integer.parseInt(matcher.group(1));
    }

    /** The damage numbers shown over the entity, in order. */
    static List<Hit> hits(String printed, int id) {
        List<Hit> hits = new ArrayList<>();
        // The ", damage=" right after the id keeps id 1 from matching the packets of id 12.
        Matcher matcher = Pattern.compile("DamagePacket\\[id=" + id + ", damage=([^,]+), color=(\\d+), critical=(\\w+)]").matcher(printed);
        while (matcher.find())
            hits.add(new Hit(Float.parseFloat(matcher.group(1)), Integer.parseInt(matcher.group(2)), Boolean.parseBoolean(matcher.group(3))));
        return hits;
    }
}
