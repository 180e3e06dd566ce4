package net.galtevik.genshincraft;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

/**
 * A thrown Intertwined Fate lands (about 16 blocks out, thrown level at 1.5 blocks a tick),
 * rolls its rarity, shows a ColorLight, drops an item of that rarity's WishSystem pool and adds a
 * wish point (a golden roll's wish_golden: CustomTriggersTest). With 30 points the shop sells
 * its first entry (the pyro vision) and takes 30 points.
 */
class IntertwinedFateTest {
    // WishSystem's blue and purple pools; the golden pool is the shop's list.
    private static final Set<String> BLUE = Set.of("minecraft:coal x12", "minecraft:raw_iron x4", "minecraft:raw_copper x5", "minecraft:slime_ball x8",
            "minecraft:flint x4", "minecraft:bone_meal x7", "minecraft:charcoal x9", "minecraft:feather x5", "minecraft:leather x4", "minecraft:clay x6",
            "minecraft:glow_ink_sac x3", "minecraft:gold_nugget x7", "genshincraft:sanctifying_unction x6");
    /**
     * The shop's golden list is read from the printout at run time, so only the blue and purple
     * pools are listed here.
     */
    private static final Set<String> PURPLE = Set.of("minecraft:iron_ingot x15", "minecraft:gold_ingot x5", "minecraft:lapis_lazuli x8",
            "minecraft:copper_ingot x10", "minecraft:experience_bottle x3", "minecraft:netherite_scrap x1", "minecraft:enchanted_golden_apple x1",
            "genshincraft:sanctifying_essence x3");
    /**
     * Only the first item entity in the printout is checked, which is the one fate thrown so far.
     */
    private static final Pattern DROP = Pattern.compile("minecraft:item at \\(.*?\\) item (\\S+ x\\d+)");
    /**
     * Every shop entry costs 30 points, so this finds the whole golden pool.
     */
    private static final Pattern REDEEM = Pattern.compile("Redeem\\[stack=(\\S+ x\\d+), cost=30\\]");

    @Test
    void wishesAndBuysFromTheShop() {
        Game.input("quit", "play", "/give Dev genshincraft:intertwined_fate 30", "tick");
        // At 1.5 blocks a tick, 16 blocks take about 10.7 ticks, so 12 ticks let the fate land
        // before the shop is opened.
        String printed = Game.input("use", "tick 12", "state", "/gcws", "screen close");
        assertTrue(printed.contains("held genshincraft:intertwined_fate x29"), printed);
        assertTrue(printed.contains("genshincraft:color_light at"), printed);
        assertTrue(printed.contains("EntityEventPacket[id="), printed);
        assertTrue(printed.contains("OpenWishShopPacket[point=1, "), printed);
        List<String> golden = new ArrayList<>();
        Matcher redeem = REDEEM.matcher(printed);
        while (redeem.find())
            golden.add(redeem.group(1));
        // The shop lists 34 entries, and each is a possible golden drop.
        assertEquals(34, golden.size(), printed);
        Matcher drop = DROP.matcher(printed);
        assertTrue(drop.find(), printed);
        String item = drop.group(1);
        // Whatever rarity was rolled, the drop must come from that rarity's pool.
        assertTrue(BLUE.contains(item) || PURPLE.contains(item) || golden.contains(item), item);

        List<String> lines = new ArrayList<>();
        // The other 29 fates are thrown 2 ticks apart. The closing 20 ticks let the last of them
        // land, for 1 + 29 = 30 points.
        for (int i = 0; i < 29; i++) {
            lines.add("use");
            lines.add("tick 2");
        }
        lines.add("tick 20");
        Game.input(lines.toArray(String[]::new));
        // The first entry's button: leftPos (427 - 176) / 2 + 43, topPos (240 - 166) / 2 + 19.
        printed = Game.input("/gcws", "screen click 200 60", "tick", "state", "/gcws", "screen close");
        // The shop first shows 30 points, then 30 - 30 = 0 after the purchase.
        assertTrue(printed.contains("OpenWishShopPacket[point=30, "), printed);
        assertTrue(printed.contains("[screen] closed"), printed);
        // All 30 fates are spent, so the bought vision is the only stack.
        assertTrue(printed.contains("inventory: 0=genshincraft:pyro_vision x1\n"), printed);
        assertTrue(printed.contains("OpenWishShopPacket[point=0, "), printed);
    }

    /**
     * In creative mode the player's abilities say invulnerable and instabuild: /damage fails, a thrown
     * fate is not used up (hasInfiniteMaterials), and the Electro Hypostasis, which wakes for a player
     * it can see as an enemy within 16 blocks, stays idle.
     */
    @Test
    void creativePlayerIsNotHurtNorSpendsItsFate() {
        // The Electro Hypostasis is summoned 10 blocks from the player, well within its 16-block
        // wake range.
        String printed = Game.input("quit", "play", "/gamemode creative", "/give Dev genshincraft:intertwined_fate", "tick", "/damage Dev 100", "use", "tick",
                "/summon genshincraft:electro_hypostasis 0.5 -60 10.5", "tick", "frame", "state");
        assertTrue(printed.contains("[chat] {red}commands.damage.invulnerable\n"), printed);
        // The fate was thrown, since its entity exists, yet the player still holds one.
        assertTrue(printed.contains(" health 648/648 held genshincraft:intertwined_fate x1 ") && printed.contains("genshincraft:intertwined_fate at"), printed);
        assertEquals("model genshincraft:geo/entity/electro_hypostasis.geo.json | animation Idle animation.idle",
                Game.drawn(printed, "entity #\\d+ genshincraft:electro_hypostasis ElectroHypostasisRenderer"));
    }
}
