package net.galtevik.genshincraft;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * The mod's screens draw their widgets and text: the wish shop (seven entries of the shop,
 * scrolling, a tooltip; buying on a click: WishShopCommandTest), the elemental infusion screen
 * (its count follows its buttons), the vision screen, the extra and artifact inventories (their
 * tabs, the artifact link), the crafting bench (its recipe chooser and pages) and the primogems
 * anvil.
 */
class ScreensTest {
    // The extra inventory's five artifact slots, empty: each slot's icon (AbstractContainerScreen.renderSlot).
    private static final String EMPTY_ARTIFACT_SLOTS = " | sprite genshincraft:item/icon_flower_of_life | sprite genshincraft:item/icon_plume_of_death | sprite genshincraft:item/icon_sands_of_eon | sprite genshincraft:item/icon_goblet_of_eonothem | sprite genshincraft:item/icon_circlet_of_logos";

    @Test
    void drawsTheShop() {
        // The screen is 176x166 in the middle of 427x240: entries from (168, 56), 20 high; the
        // mouse is on the second.
        String opened = Game.input("quit", "play", "/gcws", "screen move 200 80", "tick", "frame");
        // The whole frame is compared, so draw order matters. Six plain buttons are drawn first,
        // and the hovered second entry's highlighted button comes after the first item. Worked
        // numbers: leftPos (427 - 176) / 2 = 125, topPos (240 - 166) / 2 = 37. Mouse y 80 lies in
        // the second entry, 76 to 96.
        assertEquals("texture genshincraft:textures/screens/wish_shop.png | sprite minecraft:widget/button x6 | text {white}30pt x7 | item genshincraft:pyro_vision | sprite minecraft:widget/button_highlighted | item genshincraft:hydro_vision | item genshincraft:electro_vision | item genshincraft:cryo_vision | item genshincraft:dendro_vision | item genshincraft:anemo_vision | item genshincraft:geo_vision | text {#404040}menu.genshincraft.wish_shop.points[0] | sprite minecraft:container/villager/scroller",
                Game.drawn(opened, "screen WishShopScreen"));
        // The tooltip is the hovered entry's redeem button.
        assertEquals("text {white}menu.genshincraft.wish_shop.redeem", Game.drawn(opened, "screen WishShopScreen tooltip"));
        // Scrolling down 3 shows entries 3 to 9 of the 34.
        String scrolled = Game.input("screen scroll 200 80 -3", "tick", "frame");
        // The mouse has not moved, so the highlighted button still follows the first visible item:
        // the second visible row.
        assertTrue(Game.drawn(scrolled, "screen WishShopScreen").contains("| item genshincraft:cryo_vision | sprite minecraft:widget/button_highlighted | item genshincraft:dendro_vision | item genshincraft:anemo_vision | item genshincraft:geo_vision | item genshincraft:frostgnaw | item genshincraft:glacial_waltz | item genshincraft:violet_arc |"));
    }

    @Test
    void drawsTheInfusionAndVisionScreens() {
        // The title's four black copies under the element's colour; the +/- buttons; the pyro
        // stack (as the icon and in the hotbar, 20); the charges, min(16, 20) = 16.
        String infusion = Game.input("quit", "play", "/give @s genshincraft:pyro 20", "use", "tick", "frame");
        // The pyro item is drawn twice, as the icon and in the hotbar. Its "20" is the hotbar
        // stack's count.
        assertEquals("texture genshincraft:textures/screens/elemental_infusion.png | text {#000000}menu.genshincraft.element_infusion x4 | text {#FEA76C}menu.genshincraft.element_infusion | sprite minecraft:widget/button x2 | text {#DDDDDD}+ | text {#DDDDDD}- | item genshincraft:pyro x2 | text {white}20 | text {#333333}16",
                Game.drawn(infusion, "screen ElementalInfusionScreen"));
        // "-" sits at (125 + 91, 37 + 63), 12x8.
        assertTrue(Game.drawn(Game.input("screen click 220 103", "tick", "frame"), "screen ElementalInfusionScreen").endsWith(" | text {#333333}15"));
        // E closes the infusion screen. The pyro stack keeps slot 1, so the vision lands in slot
        // 2, which the 1-based slot command selects.
        String vision = Game.input("screen key e", "/give @s genshincraft:pyro_vision", "slot 2", "use", "tick", "frame");
        // Only the head of the frame is pinned here.
        assertTrue(Game.drawn(vision, "screen VisionScreen").startsWith("texture genshincraft:textures/screens/vision.png | text {#000000}menu.genshincraft.vision x4 | text {#FEA76C}menu.genshincraft.vision | "), vision);
    }

    @Test
    void drawsTheExtraAndArtifactInventories() {
        // The extra inventory from the creative inventory's button (ArtifactScreensTest), 176x166 at 125, 37: the
        // unselected tab behind the panel, the selected one over it, the two tab icons, the title's
        // four black copies under the white one, the link's "◀", the five empty artifact slots'
        // icons (flower, plume, sands, goblet, circlet); the mouse on the character tab (3, -31 from
        // the corner, 21x27) shows its tooltip.
        String printed = Game.input("quit", "play", "/give @s genshincraft:medal_of_the_brave", "/gamemode creative", "key e", "tick",
                "screen click 298 200", "screen click 271 80", "/gamemode survival", "screen move 135 20", "tick", "frame");
        // The mouse at (135, 20) lies on the character tab: x 125 + 3 = 128 to 149, y 37 - 31 = 6
        // to 33.
        assertEquals("sprite minecraft:container/creative_inventory/tab_top_unselected_1 | texture genshincraft:textures/screens/extra_inventory.png | sprite minecraft:container/creative_inventory/tab_top_selected_1 | texture genshincraft:textures/gui/character.png | texture genshincraft:textures/gui/inventory.png | text {#000000}menu.genshincraft.artifacts x4 | text {white}menu.genshincraft.artifacts | sprite minecraft:widget/button | text {white}◀" + EMPTY_ARTIFACT_SLOTS,
                Game.drawn(printed, "screen ExtraInventoryScreen"));
        // The tooltip shows only while the mouse stays on the tab.
        assertEquals("text {white}menu.genshincraft.extra_inventory.character", Game.drawn(printed, "screen ExtraInventoryScreen tooltip"));
        // "◀" opens the link (its background, the medal in its first slot, a scroller with nothing to
        // scroll) and becomes "▶"; the medal under the mouse shows its set's two effects and its slot.
        printed = Game.input("screen click 145 106", "screen move 45 61", "tick", "frame");
        // The click at (145, 106) hits "◀" at (138, 99). The mouse at (45, 61) is over the link's
        // first slot, the link being drawn at (29, 37).
        assertTrue(Game.drawn(printed, "screen ExtraInventoryScreen").endsWith(" | text {white}menu.genshincraft.artifacts | texture genshincraft:textures/screens/artifact_linkage.png | item genshincraft:medal_of_the_brave | sprite minecraft:container/villager/scroller_disabled | sprite minecraft:widget/button | text {white}▶" + EMPTY_ARTIFACT_SLOTS), printed);
        assertEquals("text {white}item.genshincraft.medal_of_the_brave | text {blue}tooltip.artifact.effect.pb2{gray}tooltip.artifact.brave_heart.2 | text {blue}tooltip.artifact.effect.pb4{gray}tooltip.artifact.brave_heart.4 | text {yellow}tooltip.artifact.flower_of_life",
                Game.drawn(printed, "screen ExtraInventoryScreen tooltip"));
        // "▶" (at the same place, under the mouse: highlighted) rebuilds the screen without the link.
        printed = Game.input("screen move 147 106", "tick", "screen click 147 106", "tick", "frame");
        // The mouse is moved and a tick runs before the click, so the rebuilt screen's button is
        // drawn highlighted under it.
        assertTrue(Game.drawn(printed, "screen ExtraInventoryScreen").endsWith(" | text {white}menu.genshincraft.artifacts | sprite minecraft:widget/button_highlighted | text {white}◀" + EMPTY_ARTIFACT_SLOTS), printed);

        // The artifact inventory (256x226 at 85, 7 + 13): its tab now the selected one, the scroller
        // disabled for one artifact, the medal in its first slot (99, 35) and the labels: the count the
        // server sent over the 2000 it holds.
        printed = Game.input("screen click 165 20", "screen move 105 43", "tick", "frame");
        // The screen sits at (427 - 256) / 2 = 85 and (240 - 226) / 2 + 13 = 20. The mouse at
        // (105, 43) lies in the slot at (99, 35), 99 to 115 by 35 to 51.
        assertEquals("sprite minecraft:container/creative_inventory/tab_top_unselected_1 | texture genshincraft:textures/screens/artifact_inventory.png | sprite minecraft:container/creative_inventory/tab_top_selected_2 | texture genshincraft:textures/gui/character.png | texture genshincraft:textures/gui/inventory.png | sprite minecraft:container/creative_inventory/scroller_disabled | item genshincraft:medal_of_the_brave | text {#404040}menu.genshincraft.artifacts | text {#404040}1/2000 | text {#404040}container.inventory",
                Game.drawn(printed, "screen ArtifactInventoryScreen"));
        // Only the item's name is checked; the rest of the tooltip is left free.
        assertTrue(Game.drawn(printed, "screen ArtifactInventoryScreen tooltip").startsWith("text {white}item.genshincraft.medal_of_the_brave | "), printed);
        // Its left tab (85, 20 - 31, 26x32) goes back to the extra inventory.
        assertTrue(Game.input("screen click 95 10", "tick").contains("[screen] ExtraInventoryScreen artifacts\n"));
    }

    @Test
    void drawsTheBenchAndAnvil() {
        // The crafting bench's first page with nothing to craft: its background and title, the page
        // "1/3", the craft button, the slider's "-", "+" and count (0 crafts), the first recipe's
        // result and materials, each with what the inventory holds over what one craft needs (in red:
        // too few), the chooser's and list's icons and the page buttons "<" and ">".
        String printed = Game.input("quit", "play", "/setblock 3 -60 0 genshincraft:crafting_bench", "use block 3 -60 0", "tick", "frame");
        // The inventory is empty, so every count is 0 and drawn in red, and the slider shows 0
        // crafts.
        assertEquals("texture genshincraft:textures/screens/crafting_bench.png | text {#000000}menu.genshincraft.crafting_bench.1 x4 | text {white}menu.genshincraft.crafting_bench.1 | text {white}1/3 | sprite minecraft:widget/button x3 | text {white}menu.genshincraft.crafting_bench.1.button | text {white}- | text {white}+ | text {white}0 | item genshincraft:quantum_sword | item genshincraft:quantum_core | text {red}0/1 | item minecraft:iron_ingot | text {red}0/2 | texture genshincraft:textures/gui/recipe.png | texture genshincraft:textures/gui/change.png | text {white}< | text {white}>",
                Game.drawn(printed, "screen CraftingBenchScreen"));
        // The recipe button (125 + 28, 37 + 62) opens the chooser, one entry every 56 pixels: the
        // mouse on the second entry (off its result and list) shows the chooser's tooltip, and a
        // click there makes sweet_madame (2 berries, 1 sunsettia) the bench's recipe.
        printed = Game.input("screen click 160 105", "screen move 10 70", "tick", "frame");
        // The chooser's entries are drawn after the bench's own widgets, so they end the frame.
        assertTrue(Game.drawn(printed, "screen CraftingBenchScreen").endsWith(" | item genshincraft:sweet_madame | item genshincraft:berry | item genshincraft:sunsettia"), printed);
        assertEquals("text {white}menu.genshincraft.recipe_choose", Game.drawn(printed, "screen CraftingBenchScreen tooltip"));
        // A click on the entry's body, off its result and list, chooses the recipe.
        printed = Game.input("screen click 10 70", "tick", "frame");
        // The new recipe's counts are again 0 and drawn in red.
        assertTrue(Game.drawn(printed, "screen CraftingBenchScreen").contains(" | text {white}0 | item genshincraft:sweet_madame | item genshincraft:berry | text {red}0/2 | item genshincraft:sunsettia | text {red}0/1 | "), printed);
        // ">" (at 125 + 176 - 14, 37 - 24) opens page 2, the breaking down of artifacts, with its
        // button and the link's "◀"; "<" (125, 37 - 24) goes back to page 1, which keeps the recipe.
        printed = Game.input("screen click 294 20", "tick", "frame");
        // ">" at 125 + 176 - 14 = 287, 37 - 24 = 13 is still under the mouse at (294, 20), so it
        // is drawn highlighted.
        assertEquals("texture genshincraft:textures/screens/artifacts_decompose.png | text {#000000}menu.genshincraft.crafting_bench.2 x4 | text {white}menu.genshincraft.crafting_bench.2 | text {white}2/3 | sprite minecraft:widget/button x3 | text {white}menu.genshincraft.crafting_bench.2.button | text {white}◀ | text {white}< | sprite minecraft:widget/button_highlighted | text {white}>",
                Game.drawn(printed, "screen CraftingBenchScreen"));
        // The click at (132, 20) lies on "<" at (125, 13).
        printed = Game.input("screen click 132 20", "tick", "frame");
        // Page 1 shows the chosen recipe again, so the choice survives changing pages.
        assertTrue(Game.drawn(printed, "screen CraftingBenchScreen").contains(" | text {white}1/3 | ") && Game.drawn(printed, "screen CraftingBenchScreen").contains(" | item genshincraft:sweet_madame | "), printed);

        // The primogems anvil draws only its background over the slots (the hotbar's sword, pyro and
        // primogems with their counts) and the inventory's label; its title is empty.
        printed = Game.input("screen key e", "/give @s minecraft:iron_sword", "/give @s genshincraft:pyro 20", "/give @s genshincraft:primogems 2",
                "/setblock 5 -60 0 genshincraft:primogems_anvil", "tick 3", "use block 5 -60 0", "tick", "frame");
        // The title is empty, so no title text is drawn before the inventory's label.
        assertEquals("texture genshincraft:textures/screens/primogems_anvil.png | item minecraft:iron_sword | item genshincraft:pyro | text {white}20 | item genshincraft:primogems | text {white}2 | text {#404040}container.inventory",
                Game.drawn(printed, "screen PrimogemsAnvilScreen"));
    }
}
