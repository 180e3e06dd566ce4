/*
 * Resolves script variable names against a server player given as the context object, returning
 * text. "hand" gives the main-hand item's display text, "attrs" a label that shows a stat sheet on
 * hover, and "slotN" the item in inventory slot N. Unknown names return null.
 */
package net.galtevik.genshincraft.util.shadow;

import java.text.DecimalFormat;

import net.galtevik.genshincraft.attribute.shadow.GenshinAttributes;
import net.galtevik.genshincraft.network.shadow.FormattedContents;
import net.galtevik.genshincraft.script.VariableLookupContext;
import net.minecraft.class_124;
import net.minecraft.class_1320;
import net.minecraft.class_2561;
import net.minecraft.class_2568;
import net.minecraft.class_2583;
import net.minecraft.class_3222;
import net.minecraft.class_5134;
import net.minecraft.class_5250;
import net.minecraft.class_6880;
import net.minecraft.class_9285;

public class PlayerContext implements VariableLookupContext {
    @Override
    public Object lookup(String name, Object o) {
        // Any context object that is not a server player fails this cast.
        class_3222 player = (class_3222) o;
        switch (name) {
            case "hand" -> {
                return player.method_6047().method_7954();
            }
            case "attrs" -> {
                DecimalFormat format = class_9285.field_49329;
                double ad = player.method_45325(class_5134.field_23721);
                double maxHealth = player.method_45325(class_5134.field_23716);
                // Defense comes from the player's own getter, while its label uses the DEFENSE
                // attribute's translation key.
                double defense = player.getDefense();
                double em = player.method_45325(GenshinAttributes.ELEMENTAL_MASTERY);
                // Rate stats are scaled to percent, so a critical rate of 0.05 shows as 5 before
                // the template's %.
                double cr = player.method_45325(GenshinAttributes.CRITICAL_RATE) * 100;
                double cd = player.method_45325(GenshinAttributes.CRITICAL_DAMAGE) * 100;
                // Shown later truncated to a whole number with no percent sign, so 2.7 shows as 2.
                double ri = player.method_45325(GenshinAttributes.REACTION_INTENSITY);
                double er = player.method_45325(GenshinAttributes.ENERGY_RECHARGE) * 100;
                // Each ${} is filled by the next argument in order: the player name, then a value
                // and attribute-name pair per line, seventeen in all.
                var contents = class_5250.method_43477(new FormattedContents("[${}]", class_2561.method_43471("attribute.genshincraft.my_all").method_54663(6420978)));
                var hover = new class_2568(class_2568.class_5247.field_24342, class_5250.method_43477(new FormattedContents("${}\n" +
                        "${}  ${}\n" +
                        "${}  ${}\n" +
                        "${}  ${}\n" +
                        "${}  ${}\n" +
                        "${}%  ${}\n" +
                        "${}%  ${}\n" +
                        "${}%  ${}\n" +
                        "${}  ${}", class_2561.method_43470(player.method_7334().getName()).method_54663(player.method_22861()),
                        format.format(ad), attrName(class_5134.field_23721), format.format(maxHealth), attrName(class_5134.field_23716),
                        format.format(defense), attrName(GenshinAttributes.DEFENSE),
                        format.format(em), attrName(GenshinAttributes.ELEMENTAL_MASTERY),
                        format.format(cr), attrName(GenshinAttributes.CRITICAL_RATE), format.format(cd), attrName(GenshinAttributes.CRITICAL_DAMAGE),
                        format.format(er), attrName(GenshinAttributes.ENERGY_RECHARGE),
                        (int) ri, attrName(GenshinAttributes.REACTION_INTENSITY))).method_27692(class_124.field_1078));
                contents.method_10862(class_2583.field_24360.method_10977(class_124.field_1060).method_10949(hover));
                return contents;
            }
        }
        // slot12 yields index 12 from the digits after the four-letter prefix; digits too large
        // for an int make parseInt throw.
        if (name.matches("slot\\d+")) {
            int slot = Integer.parseInt(name.substring(4));
            return player.method_31548().method_5438(slot).method_7954();
        }
        return null;
    }

    /**
     * Builds translatable text from the translation key of the attribute the entry holds.
     */
    private class_2561 attrName(class_6880<class_1320> attribute) {
        return class_2561.method_43471(attribute.comp_349().method_26830());
    }
}
