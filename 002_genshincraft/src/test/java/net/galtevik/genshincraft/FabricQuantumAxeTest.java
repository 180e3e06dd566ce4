package net.galtevik.genshincraft;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * On Fabric, /enchant asks the item (Fabric API's FabricItem.canBeEnchantedWith): QuantumAxeImpl
 * lets the quantum axe take Loyalty, which vanilla gives tridents only; an iron sword is refused.
 */
class FabricQuantumAxeTest {
    @Test
    void takesLoyalty() {
        String printed = Game.input("quit", "play", "/give @s genshincraft:quantum_axe", "/enchant @s minecraft:loyalty 3");
        assertTrue(printed.contains("[chat] commands.enchant.success.single[enchantment.minecraft.loyalty, Dev]\n"), printed);
        printed = Game.input("quit", "play", "/give @s minecraft:iron_sword", "/enchant @s minecraft:loyalty 3");
        assertTrue(printed.contains("[chat] {red}commands.enchant.failed.incompatible[item.minecraft.iron_sword]\n"), printed);
    }
}
