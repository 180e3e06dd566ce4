/*
 * Boosts ELEMENTAL_MASTERY. Two pieces add a flat 80 transient modifier. Four pieces register a
 * reaction callback under the "instructor" key for every reaction type. When the callback fires
 * for a primary reaction, it adds 120 more to the attacker under a second id and queues server
 * work that takes the bonus off later. Repeated triggers update the same modifier id, so the
 * reaction bonus stays at 120 rather than stacking.
 */
package net.galtevik.genshincraft.item.artifact.set;

import java.util.List;

import net.galtevik.genshincraft.GenshinCraft;
import net.galtevik.genshincraft.attribute.GenshinAttributes;
import net.galtevik.genshincraft.item.artifact.ArtifactSet;
import net.galtevik.genshincraft.misc.ReactionHandler;
import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.player.Player;

public class Instructor extends ArtifactSet {
    private static final ResourceLocation attribute = ResourceLocation.fromNamespaceAndPath("genshincraft", "instructor");
    private static final ResourceLocation attribute4 = ResourceLocation.fromNamespaceAndPath("genshincraft", "instructor4");

    @Override
    public void apply2Piece(Player player) {
        player.getAttributes().getInstance(GenshinAttributes.ELEMENTAL_MASTERY).addOrUpdateTransientModifier(new AttributeModifier(attribute, 80, AttributeModifier.Operation.ADD_VALUE));
    }

    @Override
    public void apply4Piece(Player player) {
        player.getHandler().register("instructor", ReactionHandler.Type.ALL, (attacker, primary) -> {
            // Callbacks with primary set to false are ignored, so only primary reactions grant the
            // bonus.
            if (!primary) return;
            // The bonus goes onto the attacker passed to the callback and is read through that
            // entity's own attribute map.
            attacker.getAttributes().getInstance(GenshinAttributes.ELEMENTAL_MASTERY).addOrUpdateTransientModifier(new AttributeModifier(attribute4, 120, AttributeModifier.Operation.ADD_VALUE));
            // Removal is scheduled 160 ticks later under a key unique to the attacker.
            GenshinCraft.queueServerWork("instructor" + attacker.getUUID(), 160, () -> attacker.getAttributes().getInstance(GenshinAttributes.ELEMENTAL_MASTERY).removeModifier(attribute4));
        });
    }

    @Override
    public void remove2Piece(Player player) {
        player.getAttributes().getInstance(GenshinAttributes.ELEMENTAL_MASTERY).removeModifier(attribute);
    }

    @Override
    public void remove4Piece(Player player) {
        // Unregisters with the same key and type used in apply4Piece, then removes any active 120
        // bonus so it does not outlast the set.
        player.getHandler().remove("instructor", ReactionHandler.Type.ALL);
        player.getAttributes().getInstance(GenshinAttributes.ELEMENTAL_MASTERY).removeModifier(attribute4);
    }

    @Override
    public void applyTooltips(List<Component> list) {
        // Adds two lines, two-piece first, each a blue header key followed by a gray effect key.
        list.add(Component.translatable("tooltip.artifact.effect.pb2").withStyle(ChatFormatting.BLUE)
                .append(Component.translatable("tooltip.artifact.instructor.2").withStyle(ChatFormatting.GRAY)));
        list.add(Component.translatable("tooltip.artifact.effect.pb4").withStyle(ChatFormatting.BLUE)
                .append(Component.translatable("tooltip.artifact.instructor.4").withStyle(ChatFormatting.GRAY)));
    }
}
