package net.galtevik.genshincraft;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * ${...} in a chat message is replaced by its value (the player's variables, the color
 * function); an expression that gives nothing or fails keeps its text. ${hand} is the held stack
 * as chat shows one: its name in square brackets, in its rarity's colour (pyro is common: white);
 * an empty slot is air, named after its block.
 */
class ChatExpressionTest {
    @Test
    void expandsExpressions() {
        // ${mana}, ${1+2} and ${slot5} give nothing or fail, so they must print as typed.
        String printed = Game.input("quit", "play", "/give @s genshincraft:pyro 3",
                "hand ${hand}, ${color(0xFF5555, \"red\")}, ${mana}, ${1+2}, ${slot5}");
        assertTrue(printed.contains("[chat] chat.type.text[Dev, hand {white}chat.square_brackets[item.genshincraft.pyro]{/}, {red}red{/}, ${mana}, ${1+2}, chat.square_brackets[block.minecraft.air]]\n"), printed);
    }
}
