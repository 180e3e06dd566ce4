/*
 * Grants a two-tier bonus on the CRITICAL_RATE attribute. Two pieces add a flat 0.12 under one id,
 * and four pieces install a per-tick handler that adds a further 0.24 under a second id while the
 * player's health is below 70% of max. The static players set is shared by every wearer of the
 * four-piece bonus, and each handler checks it to decide whether it is still active. Each apply
 * method has a matching remove method that takes its modifier off by the same id.
 */
package net.galtevik.genshincraft.item.artifact.set;

import it.unimi.dsi.fastutil.objects.ObjectArraySet;

import java.util.List;
import java.util.Set;

import net.galtevik.genshincraft.attribute.GenshinAttributes;
import net.galtevik.genshincraft.interfaces.PlayerHandler;
import net.galtevik.genshincraft.item.artifact.ArtifactSet;
import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.player.Player;

public class Berserker extends ArtifactSet {
    /**
     * Fixed id for the two-piece modifier; addOrUpdateTransientModifier replaces an existing
     * modifier with the same id, so repeated apply calls do not stack.
     */
    private static final ResourceLocation attribute = ResourceLocation.fromNamespaceAndPath("genshincraft", "berserker");
    private static final ResourceLocation attribute4 = ResourceLocation.fromNamespaceAndPath("genshincraft", "berserker4");
    /**
     * Shared by every player holding the four-piece bonus; a player's membership is what keeps
     * that player's tick handler reporting itself as not removed.
     */
    private static final Set<Player> players = new ObjectArraySet<>();

    @Override
    public void apply2Piece(Player player) {
        player.getAttributes().getInstance(GenshinAttributes.CRITICAL_RATE).addOrUpdateTransientModifier(new AttributeModifier(attribute, .12, AttributeModifier.Operation.ADD_VALUE));
    }

    @Override
    public void apply4Piece(Player player) {
        players.add(player);
        PlayerHandler o = new PlayerHandler() {
            @Override
            public void onTick() {
                // Example with 20 max health: the threshold is 14, so at 13 health the 0.24
                // modifier is added, and at 14 or more it is taken off. Checking hasModifier first
                // means a tick only changes anything when the state must flip.
                AttributeInstance instance = player.getAttributes().getInstance(GenshinAttributes.CRITICAL_RATE);
                if (instance.hasModifier(attribute4)) {
                    if (player.getHealth() >= player.getMaxHealth() * .7f) {
                        instance.removeModifier(attribute4);
                    }
                } else {
                    if (player.getHealth() < player.getMaxHealth() * .7f)
                        instance.addOrUpdateTransientModifier(new AttributeModifier(attribute4, .24, AttributeModifier.Operation.ADD_VALUE));
                }
            }

            @Override
            public boolean removed() {
                // Becomes true once remove4Piece drops the player from the shared set, which is
                // how the handler learns the bonus has ended.
                return !players.contains(player);
            }
        };
        // Runs one tick at once so a player who is already below the threshold gets the bonus on
        // equip rather than on a later tick.
        o.onTick();
        player.addHandler(o);
    }

    @Override
    public void remove2Piece(Player player) {
        player.getAttributes().getInstance(GenshinAttributes.CRITICAL_RATE).removeModifier(attribute);
    }

    @Override
    public void remove4Piece(Player player) {
        players.remove(player);
        // Also prunes entries whose entity has been removed, so players who left without
        // unequipping do not build up in the shared set.
        players.removeIf(Entity::isRemoved);
        // Drops the 0.24 bonus directly, because the tick logic only takes it off when health
        // climbs back to 70%.
        player.getAttributes().getInstance(GenshinAttributes.CRITICAL_RATE).removeModifier(attribute4);
    }

    @Override
    public void applyTooltips(List<Component> list) {
        // Adds two lines, two-piece first, each a blue header key followed by a gray effect key.
        list.add(Component.translatable("tooltip.artifact.effect.pb2").withStyle(ChatFormatting.BLUE)
                .append(Component.translatable("tooltip.artifact.berserker.2").withStyle(ChatFormatting.GRAY)));
        list.add(Component.translatable("tooltip.artifact.effect.pb4").withStyle(ChatFormatting.BLUE)
                .append(Component.translatable("tooltip.artifact.berserker.4").withStyle(ChatFormatting.GRAY)));
    }
}
