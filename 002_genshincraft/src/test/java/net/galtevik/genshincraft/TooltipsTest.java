package net.galtevik.genshincraft;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * Item tooltips in the inventory screen, through NeoForge's tooltip gathering and the mod's
 * tooltip factories: an infused sword's element row, the quantum type row; and the artifact
 * enhancing cost on the crafting bench's enhance page.
 */
class TooltipsTest {
    @Test
    void showsElementAndTypeRows() {
        // A sword infused with pyro (as in ElementalInfusionTest), then a quantum pickaxe; the inventory screen's
        // hotbar slots are at (125 + 8 + 18 i, 37 + 142).
        String printed = Game.input("quit", "play", "/give @s genshincraft:pyro 20", "/give @s minecraft:iron_sword", "use",
                "screen click 151 179", "screen click 172 68", "screen click 243 68", "screen click 151 179", "screen key e",
                "/give @s genshincraft:quantum_pickaxe", "key E", "tick", "screen move 158 186", "tick", "frame");
        // The element line the mod adds becomes the counted element row (Pyro's icon and colour),
        // with the count line under it.
        assertEquals("text {white}item.minecraft.iron_sword | text {#FEA76C}tooltip.element_infusion[item.genshincraft.pyro] | text {#FEA76C}tooltip.element_infusion.count[16, 16] | sprite genshincraft:element/s5",
                Game.drawn(printed, "screen InventoryScreen tooltip"));
        // The type line becomes the quantum row, in 0x4F47BE with its icon.
        printed = Game.input("screen move 176 186", "tick", "frame");
        // The mouse moved from 158 to 176, one hotbar slot (18) to the right, onto the pickaxe.
        assertEquals("text {white}item.genshincraft.quantum_pickaxe | text {#4F47BE}tooltip.type.quantum | text {dark_gray}tooltip.genshincraft.quantum_tool.switch_state | sprite genshincraft:custom/quantum",
                Game.drawn(printed, "screen InventoryScreen tooltip"));

        // The bench's enhance page (">" twice) with a level-0 Brave Heart medal, moved from the link
        // into its first slot: the mouse on the enhance button (125 + 62, 37 + 66, 52x12) shows what
        // a level costs, 12 for a set that is not high quality, as sanctifying unction, with the
        // hint to hold shift (the text line first, then the cost row's label and icon)...
        printed = Game.input("screen key e", "/give @s genshincraft:medal_of_the_brave", "/setblock 3 -60 0 genshincraft:crafting_bench", "use block 3 -60 0",
                "screen click 294 20", "screen click 294 20", "screen click 149 109", "screen move 45 61", "tick", "key shift press", "screen click 45 61", "key shift release",
                "screen move 213 109", "tick", "frame");
        // 213, 109 lies on the button, which spans 187 to 239 across and 103 to 115 down. Without
        // shift the whole 12 is one unction row.
        assertEquals("text {gray}tooltip.artifact.shift | text {gray}tooltip.artifact.enhancing_cost | item genshincraft:sanctifying_unction | text {white}12",
                Game.drawn(printed, "screen CraftingBenchScreen tooltip"));
        // ...and with shift held, split into tens and ones: 1 sanctifying essence (no count drawn for
        // one) and 2 unction.
        printed = Game.input("key shift press", "tick", "frame", "key shift release");
        // Once shift is held, the shift hint leaves the tooltip.
        assertEquals("text {gray}tooltip.artifact.enhancing_cost | item genshincraft:sanctifying_essence | item genshincraft:sanctifying_unction | text {white}2",
                Game.drawn(printed, "screen CraftingBenchScreen tooltip"));
    }
}
