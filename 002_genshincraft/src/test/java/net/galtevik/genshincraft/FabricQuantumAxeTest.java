package net.galtevik.genshincraft;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * On Fabric, /enchant asks the item (Fabric API's FabricItem.canBeEnchantedWith): QuantumAxeImpl
 * lets the quantum axe take Loyalty, which vanilla gives tridents only.
 */
class FabricQuantumAxeTest {
    @Test
    void takesLoyalty() {
        // "Dev" is the player's name, which the success message echoes.
        String printed = Game.input("quit", "play", "/give @s genshincraft:quantum_axe", "/enchant @s minecraft:loyalty 3");
        assertTrue(printed.contains("[chat] commands.enchant.success.single[enchantment.minecraft.loyalty, Dev]\n"), printed);
    }
}
