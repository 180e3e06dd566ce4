/*
 * Performs an Anemo skill that launches the caster upward and damages nearby entities. It also
 * pulls those entities toward the caster and then sets an infused element on the caster. start()
 * first collects the targets in a box around the player and hurts each damageable one. While doing
 * so it picks a candidate element from the living targets, and then lets the caster's own primary
 * element override that choice. A single hit on a living target is enough to spawn Anemo
 * particles. The ChihayaburuPacket is sent to all clients, so they can show the launch even though
 * the velocity is set server-side.
 */
package net.galtevik.genshincraft.skill;

import java.util.List;

import net.galtevik.genshincraft.element.Anemo;
import net.galtevik.genshincraft.element.Element;
import net.galtevik.genshincraft.element.SkillDamageSource;
import net.galtevik.genshincraft.entity.ElementalParticle;
import net.galtevik.genshincraft.interfaces.BypassEntity;
import net.galtevik.genshincraft.interfaces.ElementDamageAble;
import net.galtevik.genshincraft.misc.Helper;
import net.galtevik.genshincraft.network.Networking;
import net.galtevik.genshincraft.network.packet.ChihayaburuPacket;
import net.galtevik.genshincraft.sound.GenshinSounds;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Chihayaburu extends ElementalSkill {
    private static final ResourceLocation icon = ResourceLocation.fromNamespaceAndPath("genshincraft", "skill/chihayaburu");

    @Override
    public ResourceLocation getIcon() {
        return icon;
    }

    @Override
    public void start(ServerPlayer player, ItemStack stack) {
        // The upward velocity of 1.2 replaces any current motion instead of adding to it, so
        // horizontal momentum is dropped at cast.
        player.setDeltaMovement(0, 1.2, 0);
        Networking.createPacket(new ChihayaburuPacket(player)).sendAll();
        Level level = player.level();
        Element.Type firstBurstElement = Element.Type.Anemo;
        // The search box grows 4 blocks along X and Z and 1 block along Y, then extends 1.5 blocks
        // further down. For a standing player, it therefore reaches 2.5 blocks below the feet.
        // Entities marked BypassEntity are excluded, and so is the player.
        List<Entity> entities = level.getEntities(player, player.getBoundingBox().inflate(4, 1, 4).expandTowards(0, -1.5, 0), entity -> !(entity instanceof BypassEntity));
        Element.Type primary = player.getPrimaryElement();
        boolean hit = false;
        for (Entity entity : entities) {
            float baseDamage = player.getAttackDamage(entity);
            if (entity instanceof ElementDamageAble) {
                // Damage is 1.92 times the player's attack damage against that entity, with
                // knockback disabled. Without knockback, the pull set below is not undone by the
                // hit.
                entity.hurt(new SkillDamageSource(player, this).setKnockback(false), baseDamage * 1.92f);
                if (entity instanceof LivingEntity livingEntity) {
                    hit = true;
                    Element.Type element = livingEntity.getPrimaryElement();
                    // The candidate element changes only when Helper.compareElement(targetElement,
                    // candidate) returns true. It starts as Anemo, and targets are visited in the
                    // order getEntities returns them.
                    if (Helper.compareElement(element, firstBurstElement))
                        firstBurstElement = element;
                }
            }
            // The pull applies to every collected entity, even one that is not ElementDamageAble.
            // It sets a unit-length velocity pointing from the entity to the player. If the two
            // positions coincide, normalize() yields the zero vector and the entity is stopped.
            entity.setDeltaMovement(player.position().subtract(entity.position()).normalize());
        }
        // The particle count of 4 is spawned at most once per cast, one block above the player's
        // feet. This happens only if at least one living, damageable target was hit.
        if (hit) ElementalParticle.summon(player, Element.Type.Anemo, player.position().add(0, 1, 0), 4);
        // The caster's primary element is compared last, so it can override whatever the targets
        // produced.
        if (Helper.compareElement(primary, firstBurstElement)) firstBurstElement = primary;
        player.setElement(firstBurstElement, 100, 1);
        level.playSound(null, player.getX(), player.getY(), player.getZ(), GenshinSounds.FONGWA, SoundSource.PLAYERS, 1, 1);
    }

    @Override
    public float getCD() {
        return 6;
    }

    @Override
    public Element getElement() {
        return Element.fromType(Element.Type.Anemo, 1, Element.getDelta(1));
    }

    @Override
    public Component getName() {
        return Component.literal("[").withStyle(Style.EMPTY.withColor(new Anemo().getColor())).append(Component.translatable("item.genshincraft.chihayaburu")).append("]");
    }
}
