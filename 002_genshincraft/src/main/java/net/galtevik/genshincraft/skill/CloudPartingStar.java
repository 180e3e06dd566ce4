/*
 * Casts a Cryo burst that summons three CloudPartingStarSword entities around the caster. All
 * three are aimed at one point two blocks ahead of the player. Local offsets are rotated by the
 * player's yaw, so the arrangement turns with the player's facing. After spawning, the burst plays
 * its sound and resets gen on the held stack's vision component. The burst costs 40 energy and has
 * a cooldown of 12.
 */
package net.galtevik.genshincraft.skill;

import net.galtevik.genshincraft.data.CustomComponents;
import net.galtevik.genshincraft.data.VisionContent;
import net.galtevik.genshincraft.element.Cryo;
import net.galtevik.genshincraft.element.Element;
import net.galtevik.genshincraft.entity.CloudPartingStarSword;
import net.galtevik.genshincraft.sound.GenshinSounds;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class CloudPartingStar extends ElementalBurst {
    private static final ResourceLocation icon = ResourceLocation.fromNamespaceAndPath("genshincraft", "skill/cloud_parting_star");

    @Override
    public ResourceLocation getIcon() {
        return icon;
    }

    @Override
    public void start(ServerPlayer player, ItemStack stack) {
        Level level = player.level();
        // Converts the negated yaw from degrees to radians for Vec3.yRot. With yaw 0 the local +Z
        // offset points forward, and with yaw 90 the offset (0, 3.5, 8) becomes (-8, 3.5, 0),
        // which again lies in front of the player.
        float f = -player.getYRot() * 0.017453292F;
        // Pitch is fixed at 0, so the target point stays level with the player's feet, 2 blocks
        // ahead horizontally, even when the player looks up or down.
        Vec3 vec = player.position().add(Vec3.directionFromRotation(0, player.getYRot()).normalize().scale(2));
        Vec3 v1 = player.position();
        // Two swords start 4 blocks to either side of the player and 3.5 blocks up. The third
        // starts 3.5 blocks up and 8 blocks forward.
        Vec3 v2 = v1.add(new Vec3(-4, 3.5, 0).yRot(f));
        Vec3 v3 = v1.add(new Vec3(4, 3.5, 0).yRot(f));
        Vec3 v4 = v1.add(new Vec3(0, 3.5, 8).yRot(f));
        // All three swords share the same target vec, while the last constructor argument is 5 for
        // the side swords and 8 for the forward one.
        CloudPartingStarSword entity = new CloudPartingStarSword(level, player, v2, vec, 5);
        CloudPartingStarSword entity1 = new CloudPartingStarSword(level, player, v3, vec, 5);
        CloudPartingStarSword entity2 = new CloudPartingStarSword(level, player, v4, vec, 8);
        entity.attach();
        entity1.attach();
        entity2.attach();
        player.level().playSound(null, player.getX(), player.getY(), player.getZ(), GenshinSounds.GUABINBIN, SoundSource.PLAYERS, 1, 1);
        // The reset runs after the swords are attached, on the vision component read from the
        // stack the burst was cast with.
        stack.getComponents().getOrDefault(CustomComponents.VISION, VisionContent.EMPTY).gen = 0;
    }

    @Override
    public float getCD() {
        return 12;
    }

    @Override
    public int getEnergyCost() {
        return 40;
    }

    @Override
    public Element getElement() {
        return Element.fromType(Element.Type.Cryo, 1, Element.getDelta(1));
    }

    @Override
    public Component getName() {
        return Component.literal("[").withStyle(Style.EMPTY.withColor(new Cryo().getColor())).append(Component.translatable("item.genshincraft.cloud_parting_star")).append("]");
    }
}
