package net.galtevik.genshincraft;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A talent cast from the console, for StrikeSkillsTest, SummonSkillsTest and BurstZonesTest: a new world, a vision given with the talent
 * in it (80 energy, so any burst can start) and equipped with V, zombies summoned east of the player,
 * who turns to face them, then E or Q; the game then runs a tick at a time for the given ticks,
 * with the given console lines at their ticks. It records on which ticks (0 = the cast, before any
 * tick) the zombies take damage (DamagePacket; after the tick, #n for the zombie summoned n-th after the
 * first, and a colour other than the expected one) and on which ticks an entity of the given type is
 * first seen and then gone.
 */
record TalentCast(List<String> hits, int madeAt, int goneAt) {
    static TalentCast run(String element, String skill, String burst, boolean burstKey, List<String> setup, double[] zombiesX, double[] zombiesZ,
            String entity, int color, int ticks, Map<Integer, String> lines) {
        // The vision is the first item in a fresh world's inventory, so it is in hand when V
        // equips it.
        List<String> start = new ArrayList<>(List.of("quit", "play", "/give @s genshincraft:" + element + "_vision[genshincraft:vision={skill:{id:\"genshincraft:" + skill
                + "\",count:1},burst:{id:\"genshincraft:" + burst + "\",count:1},scd:0,bcd:0,gen:80}]", "key V"));
        start.addAll(setup);
        for (int i = 0; i < zombiesX.length; i++)
            start.add("/summon minecraft:zombie " + zombiesX[i] + " -60 " + zombiesZ[i]);
        // Yaw -90 faces east (+x), toward the zombies. The state prints the zombies' entity ids.
        start.addAll(List.of("turn -90 0", "tick", "state"));
        String printed = Game.input(start.toArray(String[]::new));
        List<String> ids = new ArrayList<>();
        // ids keep the order of the state listing. A hit on ids[n] is tagged #n, and ZOMBIE in
        // lines becomes ids[0].
        Matcher zombie = Pattern.compile("entity #(\\d+) minecraft:zombie").matcher(printed);
        while (zombie.find())
            ids.add(zombie.group(1));
        // Only packets for these zombies count. With no zombies the group is empty and no packet
        // matches.
        Pattern hit = Pattern.compile("DamagePacket\\[id=(" + String.join("|", ids) + "), damage=[^,]+, color=(\\d+)");
        // The trailing space stops a name from matching a longer one it starts, such as
        // chonghuas_layered_frost in chonghuas_layered_frost_sword. String.valueOf keeps a null
        // entity from throwing here.
        Pattern made = Pattern.compile("entity #\\d+ genshincraft:" + Pattern.quote(String.valueOf(entity)) + " ");
        List<String> hits = new ArrayList<>();
        int madeAt = -1;
        int goneAt = -1;
        for (int tick = 0; tick <= ticks; tick++) {
            String line = lines.getOrDefault(tick, "").replace("ZOMBIE", ids.getFirst());
            // Tick 0 presses the key and runs its line with no tick, so hits at 0 come from the
            // cast itself. Every later step runs its line, then one tick.
            printed = tick == 0 ? Game.input(burstKey ? "key Q" : "key E", line) : Game.input(line, "tick");
            Matcher hitMatcher = hit.matcher(printed);
            while (hitMatcher.find()) {
                int hitColor = Integer.parseInt(hitMatcher.group(2));
                int index = ids.indexOf(hitMatcher.group(1));
                // A hit in another colour gets its colour appended, for example "5/FF9C00", so a
                // wrong element shows in the list.
                hits.add(tick + (index > 0 ? "#" + index : "") + (hitColor == color ? "" : String.format(Locale.ROOT, "/%06X", hitColor)));
            }
            if (entity != null) {
                // A separate state is printed every tick only to look for the entity.
                boolean present = made.matcher(Game.input("state")).find();
                if (present && madeAt < 0)
                    madeAt = tick;
                // goneAt is set once, and only after the entity has been seen.
                if (!present && madeAt >= 0 && goneAt < 0)
                    goneAt = tick;
            }
        }
        return new TalentCast(hits, madeAt, goneAt);
    }
}
