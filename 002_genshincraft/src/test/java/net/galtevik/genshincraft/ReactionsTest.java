package net.galtevik.genshincraft;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.function.BiPredicate;

import org.junit.jupiter.api.Test;

/**
 * Each reaction of element/* from an aura and a hit on one mob, with its ElementalReactionPacket
 * type and its damage or effect. Hotbar slot N holds an iron sword (29 attack) infused with element
 * N (1 Pyro, 2 Hydro, 3 Electro, 4 Cryo, 5 Dendro, 6 Anemo, 7 Geo). Amplifying reactions scale the
 * hit (vaporize, melt: x2); additive ones add 17.17 (level-0 coefficient) x 1.15 (aggravate) or
 * x 1.25 (spread); both then take the mob's defense (x0.5). Transformative damage is 17.17 x 2
 * (overloaded), x 0.5 (superconduct), x 1.2 (electro-charged), x 0.6 (swirl), without defense.
 */
class ReactionsTest {
    /**
     * Slots are hit in order: the first applies the aura and the last triggers the reaction
     * (aggravate and spread need a quicken aura first). Type is the reaction type expected in the
     * ElementalReactionPacket.
     */
    record Reaction(String name, int[] slots, int type, BiPredicate<String, Integer> effect) {
    }

    @Test
    void everyReaction() {
        List<Reaction> reactions = List.of(
                new Reaction("vaporize", new int[] {1, 2}, 1, (printed, id) -> lastHit(printed, id, 29 * 2 * 0.5F, 0x32BCF4)),
                new Reaction("melt", new int[] {4, 1}, 2, (printed, id) -> lastHit(printed, id, 29 * 2 * 0.5F, 0xFF9C00)),
                new Reaction("overloaded", new int[] {3, 1}, 3, (printed, id) -> anyHit(printed, id, 17.17F * 2, 0xBD5569)),
                new Reaction("superconduct", new int[] {4, 3}, 4, (printed, id) -> anyHit(printed, id, 17.17F * 0.5F, 0x7AE7E0)),
                new Reaction("electro-charged", new int[] {2, 3}, 6, (printed, id) -> anyHit(printed, id, 17.17F * 1.2F, 0xC57FF2)),
                new Reaction("swirl", new int[] {2, 6}, 11, (printed, id) -> anyHit(printed, id, 17.17F * 0.6F, 0x32BCF4)),
                new Reaction("crystallize", new int[] {1, 7}, 15, (printed, id) -> Game.input("state").contains(", shield 91.18\n")),
                new Reaction("burning", new int[] {5, 1}, 10, (printed, id) -> anyHit(Game.input("tick 20"), id, 1.0F, 0xFF9C00)),
                new Reaction("quicken", new int[] {5, 3}, 12, (printed, id) -> Game.input("state").matches("(?s).*entity #" + id + " [^\n]* auras [^\n]*quicken\n.*")),
                new Reaction("aggravate", new int[] {5, 3, 3}, 14, (printed, id) -> lastHit(printed, id, (29 + 17.17F * 1.15F) * 0.5F, 0xC57FF2)),
                new Reaction("spread", new int[] {5, 3, 5}, 13, (printed, id) -> lastHit(printed, id, (29 + 17.17F * 1.25F) * 0.5F, 0x01EB52)));
        // A new world, so the inventory is empty and the seven swords below fill hotbar slots 1 to
        // 7 in order.
        Game.input("quit", "play");
        for (int type = 1; type <= 7; type++)
            Game.input("/give @s minecraft:iron_sword[genshincraft:elemental_infusion={type:" + type + ",count:16,max:16}]");
        for (int i = 0; i < reactions.size(); i++) {
            Reaction reaction = reactions.get(i);
            // Mobs stand 10 blocks apart: i = 0 gives x -50.5 and i = 10 gives x 50.5. The x part
            // is built as text, so -50 + ".5" reads -50.5.
            String position = (10 * i - 50) + ".5 -60 20.5";
            // The id is matched by position because the zombies of earlier reactions are still in
            // the state.
            int id = Printed.id(Game.input("/summon minecraft:zombie " + position, "tick 1", "state"), "minecraft:zombie", "(" + (10 * i - 50) + ".50, -60, 20.50)");
            String printed = "";
            // Only the output of the last attack is kept, and the packet and effect checks read
            // only that. Every reaction has at least two slots, so this is never left empty.
            for (int slot : reaction.slots())
                printed = Game.input("tick 10", "slot " + slot, "attack " + id, "tick 2");
            assertTrue(printed.contains("ElementalReactionPacket[id=" + id + ", type=" + reaction.type() + ",") && reaction.effect().test(printed, id), reaction.name() + "\n" + printed);
        }
    }

    /** The hit that triggered the reaction (it may be critical). */
    private static boolean lastHit(String printed, int id, float damage, int color) {
        List<Printed.Hit> hits = Printed.hits(printed, id);
        Printed.Hit hit = hits.get(hits.size() - 1);
        // The triggering hit may be critical, so its damage before the critical multiplier is
        // compared.
        return Math.abs(hit.uncritical() - damage) < 1e-3 && hit.color() == color;
    }

    /** Reaction damage, which is never critical. */
    private static boolean anyHit(String printed, int id, float damage, int color) {
        // Any hit may match, since the reaction's damage can be printed alongside the sword's own
        // hit. A critical hit is never taken as a match.
        return Printed.hits(printed, id).stream().anyMatch(hit -> Math.abs(hit.damage() - damage) < 1e-3 && hit.color() == color && !hit.critical());
    }
}
