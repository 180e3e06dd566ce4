package net.galtevik.genshincraft;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

/**
 * The quantum tools' use switches their collapse state (with a 200-tick cooldown) and their
 * hits are quantum damage (TypeDamageSource.Type.QUANTUM, colour 0x4F47BE = 5195710) and wear them
 * as a hit wears the game's swords (1) and digging tools (2). The sword's
 * modifiers follow the state: attack 24 + 12 = 36, collapsed 24 + 7 = 31 and reach 3 + 30 = 33; the
 * collapsed shovel adds 10 knockback (the attribute stops at its maximum, 5); the hoe tills when collapsed
 * and, uncollapsed, is bone meal that wears it (the grass it is used on grows short grass above, the
 * first of the game's 128 tries being the block above); the axe takes Loyalty (QuantumAxeImpl), a short tap collapses it, a 12-tick throw hits
 * for 32 + 24 = 56 (halved by the zombie's defense, 1.5 times if critical) and it comes back worn by 1; the bow at full
 * draw shoots the collapsed quantum arrow, whose hit and explosion (2 x 24 = 48 fixed) are quantum
 * damage the zombie loses in health.
 */
class QuantumToolTest {
    /**
     * The component text printed after a collapsed item that has no damage.
     */
    private static final String COLLAPSED = " {\"genshincraft:collapse\":true}";

    @Test
    void quantumToolsDoWhatTheirClassesSay() {
        // A placeholder, replaced in each row's inputs by the id of that run's zombie.
        String zombie = "$ZOMBIE";
        // Each row gives a tool, the console inputs and the check on their printout. On the sword,
        // the second use comes inside the 200-tick cooldown, so the sword stays collapsed and
        // shows 198 / 200 = 0.99 left. The pickaxe and shovel wait 200 ticks before their second
        // use and wear 1 + 1 = 2. The axe, held 12 ticks, hits for 56 halved to 28, or 42 if
        // critical. The bow is drawn the full 20 ticks.
        Object[][] tools = {
                {"quantum_sword", List.of("state", "attack " + zombie, "use", "tick", "use", "tick", "state"), (Predicate<String>) printed -> quantum(printed, 1)
                        && printed.contains("minecraft:generic.attack_damage=36,") && printed.contains(" held genshincraft:quantum_sword x1 {\"minecraft:damage\":1,\"genshincraft:collapse\":true} slot 1\n")
                        && printed.contains("minecraft:generic.attack_damage=31,") && printed.contains("minecraft:player.entity_interaction_range=33") && printed.contains("cooldowns: genshincraft:quantum_sword 0.99\n")},
                {"quantum_pickaxe", List.of("use", "tick", "state", "attack " + zombie, "tick 200", "use", "tick", "state"), (Predicate<String>) printed -> quantum(printed, 1)
                        && printed.contains(" held genshincraft:quantum_pickaxe x1" + COLLAPSED + " slot 1\n") && printed.contains(" held genshincraft:quantum_pickaxe x1 {\"genshincraft:collapse\":false,\"minecraft:damage\":2} slot 1\n")},
                {"quantum_shovel", List.of("use", "tick", "state", "attack " + zombie, "tick 200", "use", "tick", "state"), (Predicate<String>) printed -> quantum(printed, 1)
                        && printed.contains(" held genshincraft:quantum_shovel x1" + COLLAPSED + " slot 1\n") && printed.contains("minecraft:generic.attack_knockback=5,")
                        && printed.contains(" held genshincraft:quantum_shovel x1 {\"genshincraft:collapse\":false,\"minecraft:damage\":2} slot 1\n") && printed.contains("minecraft:generic.attack_knockback=0,")},
                {"quantum_hoe", List.of("use", "tick 200", "turn 0 39", "use block 0 -61 2", "tick", "state", "use", "tick 200", "use block 1 -61 2", "tick", "state"), (Predicate<String>) printed ->
                        printed.contains(" held genshincraft:quantum_hoe x1 {\"genshincraft:collapse\":true,\"minecraft:damage\":1} slot 1\n") && printed.contains("looking at: 0 -61 2 minecraft:farmland\n")
                        && printed.contains(" held genshincraft:quantum_hoe x1 {\"genshincraft:collapse\":false,\"minecraft:damage\":2} slot 1\n") && printed.contains(" 1 -60 2 minecraft:short_grass")},
                {"quantum_axe", List.of("/enchant Dev minecraft:loyalty 3", "hold", "tick 12", "release", "tick 3", "state", "tick 40", "state", "hold", "release", "tick", "state"), (Predicate<String>) printed ->
                        printed.contains("commands.enchant.success.single[enchantment.minecraft.loyalty, Dev]") && printed.contains("genshincraft:thrown_quantum_axe at") && (printed.contains("damage=28.0, color=5195710, critical=false") || printed.contains("damage=42.0, color=5195710, critical=true"))
                        && printed.contains("inventory: 0=genshincraft:quantum_axe x1 {\"minecraft:damage\":1}\n") && printed.contains("inventory: 0=genshincraft:quantum_axe x1 {\"minecraft:damage\":1,\"genshincraft:collapse\":true}\n")},
                {"quantum_bow", List.of("/give Dev genshincraft:quantum_arrow", "tick", "slot 2", "use", "tick", "state", "slot 1", "hold", "tick 20", "release", "tick 10", "state"), (Predicate<String>) printed ->
                        printed.contains("inventory: 0=genshincraft:quantum_bow x1, 1=genshincraft:quantum_arrow x1" + COLLAPSED + "\n") && printed.contains("inventory: 0=genshincraft:quantum_bow x1 {\"minecraft:damage\":1}\n") && quantum(printed, 2)}};
        for (Object[] tool : tools) {
            // Each run starts a fresh world. The zombie stands 2.5 blocks away for melee, 8.5 for
            // the axe throw and 10.5 for the arrow.
            String printed = Game.input("quit", "play", "/give Dev genshincraft:" + tool[0], "/summon minecraft:zombie 0.5 -60 " + (tool[0].equals("quantum_bow") ? 10.5 : tool[0].equals("quantum_axe") ? 8.5 : 2.5), "tick", "state");
            Matcher id = Pattern.compile("entity #(\\d+) minecraft:zombie").matcher(printed);
            assertTrue(id.find(), printed);
            @SuppressWarnings("unchecked")
            List<String> lines = ((List<String>) tool[1]).stream().map(line -> line.replace(zombie, id.group(1))).toList();
            printed = Game.input(lines.toArray(String[]::new));
            @SuppressWarnings("unchecked")
            Predicate<String> done = (Predicate<String>) tool[2];
            // The failure message names the tool, since all rows share this loop.
            assertTrue(done.test(printed), tool[0] + ":\n" + printed);
        }
    }

    /**
     * A swing at the air with the uncollapsed sword sends SweepAttackPacket: every living entity
     * within 6 blocks takes the sword's full-strength attack (24 + 12 = 36, halved by the zombie's
     * defense, 1.5 times if critical) as quantum damage; collapsed, the swing sends nothing and hurts none.
     */
    @Test
    void quantumSwordSweepsTheAir() {
        // Summoned at x 3 and -2, the zombies stand at 3.50 and -1.50, both within the sweep's 6
        // blocks.
        String printed = Game.input("quit", "play", "/give Dev genshincraft:quantum_sword", "/summon minecraft:zombie 3 -60 0", "/summon minecraft:zombie -2 -60 0", "tick 30", "state");
        int east = Printed.id(printed, "minecraft:zombie", "(3.50, -60, 0.50)");
        int west = Printed.id(printed, "minecraft:zombie", "(-1.50, -60, 0.50)");
        printed = Game.input("attack", "tick");
        for (int zombie : new int[] {east, west})
            assertTrue(Printed.hits(printed, zombie).stream().map(hit -> hit.uncritical() + " " + hit.color()).toList().equals(List.of("18.0 5195710")), printed);

        // Collapsed, a swing at the air prints no DamagePacket at all.
        printed = Game.input("use", "tick 30", "attack", "tick", "state");
        assertTrue(printed.contains(" held genshincraft:quantum_sword x1 {\"minecraft:damage\":2,\"genshincraft:collapse\":true} slot 1\n") && !printed.contains("DamagePacket"), printed);
    }

    /**
     * A hit tells the held tool (hurtEnemy, then postHurtEnemy): the collapsed hoe ends an
     * Entanglement above level 1 (given at level 2, the hit raised it to 3), whose end then hits for
     * 0.6 x 3 x 54 x 0.5 = 48.6 (the player's reaction intensity and mastery are 0; 1.5 times if
     * critical). The collapsed shovel's knockback (10, held at the attribute's
     * maximum 5) pushes the zombie 5 x 0.5 = 2.5 along the player's facing (south), on top of the hit's
     * own 0.4, halved: it moves 2.7 on the next tick.
     */
    @Test
    void hitsTellTheToolAndKnockBack() {
        String printed = Game.input("quit", "play", "/give Dev genshincraft:quantum_hoe", "/summon minecraft:zombie 0.5 -60 2.5", "use", "tick", "state");
        int zombie = Printed.id(printed, "minecraft:zombie", "(0.50, -60, 2.50)");
        // Amplifier 1 is level 2, and the hit raises it to 3. Two ticks cover the end-of-tick work
        // in which the ended effect deals its damage.
        printed = Game.input("/effect give @e[type=minecraft:zombie] genshincraft:entanglement 10 1", "attack " + zombie, "tick 2", "state");
        List<Printed.Hit> hits = Printed.hits(printed, zombie);
        // The second hit is the Entanglement's end: 0.6 x 3 x 54 x 0.5 = 48.6.
        assertTrue(hits.size() == 2 && Math.abs(hits.get(1).uncritical() - 0.6F * 3 * 54 * 0.5F) < 1e-3, printed);
        assertTrue(printed.contains(" effects none tags [minecraft:enemy"), printed);

        printed = Game.input("quit", "play", "/give Dev genshincraft:quantum_shovel", "/summon minecraft:zombie 0.5 -60 2.5", "use", "tick", "state");
        zombie = Printed.id(printed, "minecraft:zombie", "(0.50, -60, 2.50)");
        // The knockback moves the zombie 2.5 + 0.4 / 2 = 2.7, from z 2.50 to 5.20.
        assertTrue(Game.input("attack " + zombie, "tick", "state").contains("minecraft:zombie at (0.50, -60, 5.20) "));
    }

    /**
     * Mining: BlockBehaviourMixin has an uncollapsed quantum pickaxe mine bedrock (destroy speed -1)
     * as a block of destroy speed 6, and PlayerMixin makes it the correct tool; bedrock is not in
     * mineable/pickaxe, so the tool's speed is its default 1 and a tick of the held attack adds
     * 1 / 6 / 30: about 180 ticks. The pickaxe wears by 1 (a tool's damage per block) and bedrock,
     * with no loot table, drops nothing. An iron pickaxe makes no progress on it (not the correct
     * tool: speed -1 stays). Collapsed, the pickaxe's drop from iron ore (raw iron) is smelted by the
     * first cooking recipe that takes it (BlockMixin): an iron ingot.
     */
    @Test
    void quantumPickaxeMinesBedrockAndSmeltsDrops() {
        // Each tick adds 1 / 6 / 30 = 1 / 180 of progress, so 185 ticks break the bedrock. The
        // iron pickaxe gets 200 ticks and makes no progress.
        String printed = Game.input("quit", "play", "/give Dev genshincraft:quantum_pickaxe", "/give Dev minecraft:iron_pickaxe", "/setblock 2 -60 0 minecraft:bedrock",
                "/setblock -2 -60 0 minecraft:bedrock", "/setblock 0 -60 2 minecraft:iron_ore", "tick", "attack block 2 -60 0 hold", "tick 185", "release",
                "slot 2", "attack block -2 -60 0 hold", "tick 200", "release", "tick", "state");
        // Only the quantum pickaxe wears, by 1 for the single block it broke.
        assertTrue(printed.contains("inventory: 0=genshincraft:quantum_pickaxe x1 {\"minecraft:damage\":1}, 1=minecraft:iron_pickaxe x1\n"), printed);
        // The block at 2 -60 0 is gone, and no item entity was printed: bedrock dropped nothing.
        assertTrue(printed.contains("blocks: -2 -60 0 minecraft:bedrock, 0 -60 2 minecraft:iron_ore\n") && !printed.contains(" item "), printed);

        // The use collapses the pickaxe before it mines the iron ore.
        printed = Game.input("slot 1", "use", "tick", "attack block 0 -60 2 hold", "tick 15", "release", "tick", "state");
        // The drop arrives already smelted, so no raw iron appears anywhere.
        assertTrue(printed.contains("blocks: -2 -60 0 minecraft:bedrock\n") && printed.contains("minecraft:iron_ingot x1") && !printed.contains("raw_iron"), printed);
    }

    /**
     * An uncollapsed quantum shovel is the correct tool for grass and dirt (mineable/shovel), so
     * BlockMixin replaces their drops (dirt) by its lottery: each block gives netherite, a diamond,
     * an emerald, gold, iron, redstone, lapis or coal, or nothing. Held on the ground, the attack
     * breaks block after block (each in 2 ticks, then the 5-tick pause).
     */
    @Test
    void quantumShovelDrawsItsLottery() {
        // Both blocks are grass under the player's feet, given 40 ticks each to break and pause.
        String printed = Game.input("quit", "play", "/give Dev genshincraft:quantum_shovel", "tick", "attack block 1 -61 0 hold", "tick 40", "release",
                "attack block -1 -61 0 hold", "tick 40", "release", "tick 20", "state");
        List<String> drops = new ArrayList<>();
        // This matches dropped item entities as well as inventory entries, so drops already picked
        // up still count.
        Matcher item = Pattern.compile("(?: item |[:,] \\d+=)(minecraft:\\w+) x").matcher(printed);
        while (item.find())
            drops.add(item.group(1));
        // A block may give nothing, but two blocks must yield at least one drop, and every drop
        // must be in the lottery.
        assertTrue(!drops.isEmpty() && drops.stream().allMatch(drop -> drop.matches("minecraft:(netherite_ingot|diamond|emerald|gold_ingot|iron_ingot|redstone|lapis_lazuli|coal)")), printed);
    }

    /**
     * The zombie took at least the given number of hits, all quantum damage (the Entanglement that
     * quantum hits leave deals its own when it ends), and lost as much health as they did.
     */
    private static boolean quantum(String printed, int hits) {
        // This reads the packets of every id in the printout, not just the zombie's.
        Matcher damage = Pattern.compile("DamagePacket\\[id=\\d+, damage=([\\d.]+), color=(\\d+), critical=(?:true|false)\\]").matcher(printed);
        double hurt = 0;
        int count = 0;
        for (; damage.find(); count++) {
            // A single damage packet in any colour other than quantum fails the check.
            if (!damage.group(2).equals("5195710"))
                return false;
            hurt += Double.parseDouble(damage.group(1));
        }
        // The zombie's last printed health is the one compared.
        Matcher health = Pattern.compile("minecraft:zombie at \\(.*?\\) health ([\\d.]+)/648").matcher(printed);
        double last = 648;
        while (health.find())
            last = Double.parseDouble(health.group(1));
        // Printed health is rounded, so the total damage only has to match within 0.01.
        return count >= hits && Math.abs(648 - hurt - last) < 0.01;
    }
}
