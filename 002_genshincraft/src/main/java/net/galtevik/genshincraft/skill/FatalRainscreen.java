/*
 * Performs a two-hit Hydro skill in a cone in front of the caster. start() sends a particle
 * packet, picks the targets once, applies Hydro to the caster, and deals the first hit. It then
 * queues a second hit on the same target list with another packet. Each hit scales the player's
 * attack damage when the target is ElementDamageAble, and otherwise deals plain player-attack
 * damage. Each hit spawns Hydro particles at the first living target. The skill has a cooldown of
 * 21.
 */
package net.galtevik.genshincraft.skill;

import java.util.List;

import net.galtevik.genshincraft.GenshinCraft;
import net.galtevik.genshincraft.element.Element;
import net.galtevik.genshincraft.element.Hydro;
import net.galtevik.genshincraft.element.SkillDamageSource;
import net.galtevik.genshincraft.entity.ElementalParticle;
import net.galtevik.genshincraft.interfaces.BypassEntity;
import net.galtevik.genshincraft.interfaces.ElementDamageAble;
import net.galtevik.genshincraft.network.Networking;
import net.galtevik.genshincraft.network.packet.ParticlePacket;
import net.galtevik.genshincraft.sound.GenshinSounds;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;

public class FatalRainscreen extends ElementalSkill {
    private static final ResourceLocation icon = ResourceLocation.fromNamespaceAndPath("genshincraft", "skill/fatal_rainscreen");

    @Override
    public ResourceLocation getIcon() {
        return icon;
    }

    @Override
    public void start(ServerPlayer player, ItemStack stack) {
        // The cast is safe because start() receives a ServerPlayer, and level.players() is needed
        // for the packet recipients.
        ServerLevel level = (ServerLevel) player.level();
        Vec3 origin = player.position();
        Vec3 forward = Vec3.directionFromRotation(0, player.getYRot()).normalize();
        level.playSound(null, origin.x, origin.y, origin.z, GenshinSounds.BUCHA, SoundSource.PLAYERS, 1, 1);
        // The packet carries the origin, the horizontal direction scaled by 0.05, the yaw
        // converted to radians, and the Hydro damage colour. type(2) selects the first-hit effect.
        Networking.createPacket(new ParticlePacket(origin, forward.x * .05, 0.017453292F * player.getYRot(), forward.z * .05, new Hydro().getDamageColor()).type(2)).send(level.players());
        // The box grows 1 block along X and Z and not vertically. The filter then keeps only
        // entities within 65 degrees of the horizontal forward direction.
        List<Entity> entities = level.getEntities(player, player.getBoundingBox().inflate(1, 0, 1), entity -> {
            if (entity instanceof BypassEntity) return false;
            Vec3 targetVec = entity.position().subtract(origin).normalize();
            // Both vectors are unit length, so the expression is the angle in degrees. A target
            // straight ahead gives dot 1, which is 0 degrees and is kept. A target to the side
            // gives dot 0, which is 90 degrees and is dropped. Any height difference adds to the
            // angle, and an entity exactly at the origin normalizes to zero, giving 90 degrees.
            return Math.acos(forward.dot(targetVec) * forward.length() * targetVec.length()) * 57.29577951308232 <= 65;
        });
        // The caster itself receives the Hydro element before any target is hurt, with a null
        // source and 0 as the last argument.
        player.applyElement(Element.fromType(Element.Type.Hydro, 1, Element.getDelta(1)), null, 0);
        LivingEntity ele1 = null;
        for (Entity entity : entities) {
            // Item and experience orb entities pass the cone filter, but they are skipped here, so
            // they are neither hurt nor chosen for particles.
            if (entity instanceof ItemEntity || entity instanceof ExperienceOrb) continue;
            // The first living entity in list order becomes the particle anchor, even if it is not
            // ElementDamageAble.
            if (ele1 == null && entity instanceof LivingEntity livingEntity) ele1 = livingEntity;
            float baseDamage = player.getAttackDamage(entity);
            if (entity instanceof ElementDamageAble) {
                // The first hit deals 1.68 times the attack damage with knockback disabled, so the
                // targets stay in place for the second hit.
                entity.hurt(new SkillDamageSource(player, this).setKnockback(false), baseDamage * 1.68f);
            } else {
                entity.hurt(player.damageSources().playerAttack(player), baseDamage);
            }
        }
        if (ele1 != null) {
            // Particles appear at the anchor's mid-height, with an amount of 12.5/3, about 4.17.
            ElementalParticle.summon(player, Element.Type.Hydro, ele1.position().add(0, ele1.getBbHeight() / 2, 0), 12.5f / 3);
        }
        // The delayed task reuses the entities list and the origin and forward vectors captured at
        // cast. Targets that moved out of the cone are still hit, while new ones are not. The yaw
        // in its packet, however, is read again when the task runs.
        GenshinCraft.queueServerWork(6, () -> {
            Networking.createPacket(new ParticlePacket(origin, forward.x * .05, 0.017453292F * player.getYRot(), forward.z * .05, new Hydro().getDamageColor()).type(3)).send(level.players());
            LivingEntity ele2 = null;
            for (Entity entity : entities) {
                if (entity instanceof ItemEntity || entity instanceof ExperienceOrb) continue;
                if (ele2 == null && entity instanceof LivingEntity livingEntity) ele2 = livingEntity;
                float baseDamage = player.getAttackDamage(entity);
                if (entity instanceof ElementDamageAble) {
                    // The second hit deals 1.91 times the attack damage with the default
                    // knockback, because setKnockback is not called here. type(3) selects its
                    // effect.
                    entity.hurt(new SkillDamageSource(player, this), baseDamage * 1.91f);
                } else {
                    entity.hurt(player.damageSources().playerAttack(player), baseDamage);
                }
            }
            if (ele2 != null) {
                ElementalParticle.summon(player, Element.Type.Hydro, ele2.position().add(0, ele2.getBbHeight() / 2, 0), 12.5f / 3);
            }
        });
    }

    @Override
    public float getCD() {
        return 21;
    }

    @Override
    public Element getElement() {
        return Element.fromType(Element.Type.Hydro, 1, Element.getDelta(1));
    }

    @Override
    public Component getName() {
        return Component.literal("[").withStyle(Style.EMPTY.withColor(new Hydro().getColor())).append(Component.translatable("item.genshincraft.fatal_rainscreen")).append("]");
    }
}
