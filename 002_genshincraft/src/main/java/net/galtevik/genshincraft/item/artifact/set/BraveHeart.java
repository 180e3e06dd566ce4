/*
 * Gives a two-tier attack bonus. Two pieces raise ATTACK_DAMAGE by 15% of base through a transient
 * modifier. Four pieces register a 30% conditional entry on the player's damage modifier under the
 * "brave_heart" key, and its condition lambda passes only while the defender's health is above
 * half its max.
 */
package net.galtevik.genshincraft.item.artifact.set;

import java.util.List;

import net.galtevik.genshincraft.item.artifact.ArtifactSet;
import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;

public class BraveHeart extends ArtifactSet {
    private static final ResourceLocation attribute = ResourceLocation.fromNamespaceAndPath("genshincraft", "brave_heart");
    private static final String damage = "brave_heart";

    @Override
    public void apply2Piece(Player player) {
        // ADD_MULTIPLIED_BASE scales the base value: with a base of 4 attack damage, 0.15 adds
        // 0.6.
        player.getAttributes().getInstance(Attributes.ATTACK_DAMAGE).addOrUpdateTransientModifier(new AttributeModifier(attribute, .15f, AttributeModifier.Operation.ADD_MULTIPLIED_BASE));
    }

    @Override
    public void apply4Piece(Player player) {
        // The comparison is strict: a defender with 20 max health qualifies at 10.5 health but not
        // at exactly 10.
        player.getDamageModifier().add(damage, .3f, AttributeModifier.Operation.ADD_MULTIPLIED_BASE, (attacker, defender) -> defender.getHealth() > defender.getMaxHealth() / 2);
    }

    @Override
    public void remove2Piece(Player player) {
        player.getAttributes().getInstance(Attributes.ATTACK_DAMAGE).removeModifier(attribute);
    }

    @Override
    public void remove4Piece(Player player) {
        // Removes by the same string key that apply4Piece used, so the two must stay in sync.
        player.getDamageModifier().remove(damage);
    }

    @Override
    public void applyTooltips(List<Component> list) {
        list.add(Component.translatable("tooltip.artifact.effect.pb2").withStyle(ChatFormatting.BLUE)
                .append(Component.translatable("tooltip.artifact.brave_heart.2").withStyle(ChatFormatting.GRAY)));
        list.add(Component.translatable("tooltip.artifact.effect.pb4").withStyle(ChatFormatting.BLUE)
                .append(Component.translatable("tooltip.artifact.brave_heart.4").withStyle(ChatFormatting.GRAY)));
    }
}
