/*
 * Resolves script variables against a player: hand and slotN give item display names, and attrs
 * builds a green label whose hover card lists the player's name and eight combat stats. The param
 * must be a ServerPlayer; unknown names yield null.
 */
package net.galtevik.genshincraft.util;

import java.text.DecimalFormat;

import net.galtevik.genshincraft.attribute.GenshinAttributes;
import net.galtevik.genshincraft.network.FormattedContents;
import net.galtevik.genshincraft.script.VariableLookupContext;
import net.minecraft.ChatFormatting;
import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.HoverEvent;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.chat.Style;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.component.ItemAttributeModifiers;

public class PlayerContext implements VariableLookupContext {
    @Override
    public Object lookup(String name, Object param) {
        // Any other param type throws ClassCastException here, before the name is checked.
        var player = (ServerPlayer) param;
        return switch (name) {
            case "hand" -> player.getMainHandItem().getDisplayName();
            case "attrs" -> {
                DecimalFormat format = ItemAttributeModifiers.ATTRIBUTE_MODIFIER_FORMAT;
                var ad = player.getAttributeValue(Attributes.ATTACK_DAMAGE);
                var hp = player.getAttributeValue(Attributes.MAX_HEALTH);
                // Defence comes from getDefense, not an attribute lookup, though its label uses
                // the DEFENSE attribute name.
                double def = player.getDefense();
                var em = player.getAttributeValue(GenshinAttributes.ELEMENTAL_MASTERY);
                // Rates are scaled to percent for display, so a critical rate of 0.05 shows as 5
                // followed by the % in the template.
                var cr = player.getAttributeValue(GenshinAttributes.CRITICAL_RATE) * 100;
                var cd = player.getAttributeValue(GenshinAttributes.CRITICAL_DAMAGE) * 100;
                var ri = player.getAttributeValue(GenshinAttributes.REACTION_INTENSITY);
                var er = player.getAttributeValue(GenshinAttributes.ENERGY_RECHARGE) * 100;
                MutableComponent component;
                component = MutableComponent.create(new FormattedContents("[${}]", Component.translatable("attribute.genshincraft.my_all").withColor(0x61F9F2)));
                HoverEvent event;

                // The template has seventeen ${} slots, matching the seventeen arguments: the name
                // line, then eight value-and-name pairs; reaction intensity is cast to int, so 3.9
                // shows as 3.
                event = new HoverEvent(HoverEvent.Action.SHOW_TEXT, MutableComponent.create(new FormattedContents(
                        "${}\n${}  ${}\n${}  ${}\n${}  ${}\n${}  ${}\n${}%  ${}\n${}%  ${}\n${}%  ${}\n${}  ${}",
                        Component.literal(player.getGameProfile().getName()).withColor(player.getTeamColor()),
                        format.format(ad), attrName(Attributes.ATTACK_DAMAGE),
                        format.format(hp), attrName(Attributes.MAX_HEALTH),
                        format.format(def), attrName(GenshinAttributes.DEFENSE),
                        format.format(em), attrName(GenshinAttributes.ELEMENTAL_MASTERY),
                        format.format(cr), attrName(GenshinAttributes.CRITICAL_RATE),
                        format.format(cd), attrName(GenshinAttributes.CRITICAL_DAMAGE),
                        format.format(er), attrName(GenshinAttributes.ENERGY_RECHARGE),
                        (int) ri, attrName(GenshinAttributes.REACTION_INTENSITY)
                )).withStyle(ChatFormatting.BLUE));
                // Replaces the label's style with green plus the hover card.
                component.setStyle(Style.EMPTY.withColor(ChatFormatting.GREEN).withHoverEvent(event));
                yield component;
            }
            default -> {
                // The whole name must be slot plus digits, so slot9 reads index 9; a number past
                // int range makes parseInt throw NumberFormatException.
                if (name.matches("slot\\d+")) {
                    var num = Integer.parseInt(name.substring(4));
                    yield player.getInventory().getItem(num).getDisplayName();
                } else yield null;
            }
        };
    }

    /**
     * Translatable by the attribute's description id, so the client's language picks the text.
     */
    private Component attrName(Holder<Attribute> holder) {
        return Component.translatable(holder.value().getDescriptionId());
    }
}
