/*
 * Casts a short-range Cryo skill in front of the player. It plays a sound and broadcasts a
 * particle packet, then collects the entities in a horizontal cone and damages each of them. It
 * spawns a Cryo elemental particle at the first living target hit. The other overrides supply the
 * icon, a cooldown of 6, the Cryo element and a bracketed, Cryo-colored name.
 */
package net.galtevik.genshincraft.skill;

import java.util.List;

import net.galtevik.genshincraft.element.Cryo;
import net.galtevik.genshincraft.element.Element;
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

public class Frostgnaw extends ElementalSkill {
    private static final ResourceLocation icon = ResourceLocation.fromNamespaceAndPath("genshincraft", "skill/frostgnaw");

    @Override
    public ResourceLocation getIcon() {
        return icon;
    }

    @Override
    public void start(ServerPlayer player, ItemStack stack) {
        ServerLevel level = (ServerLevel) player.level();
        Vec3 vec33 = player.position();
        // Pitch is forced to 0, so the facing vector is horizontal and only the player's yaw sets
        // the cone's direction.
        Vec3 vec3 = Vec3.directionFromRotation(0, player.getYRot()).normalize();
        level.playSound(null, vec33.x, vec33.y, vec33.z, GenshinSounds.FICASIW, SoundSource.PLAYERS, 1.0F, 1.0F);
        // The particle starts at the player's mid-height and drifts along the facing at a third of
        // unit speed on each axis, in Cryo's damage color. Every player in the level receives it.
        Networking.createPacket(new ParticlePacket(vec33.add(0, player.getBbHeight() / 2, 0), vec3.x / 3, 0, vec3.z / 3, new Cryo().getDamageColor()).type(1)).send(level.players());
        // The box grows 3 blocks on X and Z but not on Y, so only entities overlapping the
        // player's vertical span qualify. The caster and BypassEntity instances are excluded.
        List<Entity> entities = level.getEntities(player, player.getBoundingBox().inflate(3, 0, 3), entity -> {
            if (entity instanceof BypassEntity) return false;
            Vec3 v2 = entity.position().subtract(vec33).normalize();
            // Both vectors are unit length, so this is the angle between them in degrees, and 65
            // keeps a 130-degree wedge. A target straight ahead scores 0 and is kept; one directly
            // to the side scores 90 and is dropped.
            double angle = Math.acos(vec3.dot(v2) * vec3.length() * v2.length()) * (180 / Math.PI);
            return angle <= 65;
        });
        LivingEntity livingEntity = null;
        for (Entity entity : entities) {
            // Dropped items and experience orbs are never damaged.
            if (entity instanceof ItemEntity || entity instanceof ExperienceOrb) continue;
            // Only the first living entity in list order anchors the particle; later ones are
            // still damaged.
            if (livingEntity == null && entity instanceof LivingEntity living) livingEntity = living;
            float damage = player.getAttackDamage(entity);
            // ElementDamageAble targets take 1.912 times the attack damage through a skill damage
            // source, so a base of 5 becomes 9.56. All other targets take plain player-attack
            // damage.
            if (entity instanceof ElementDamageAble) {
                entity.hurt(new SkillDamageSource(player, this), damage * 1.912f);
            } else {
                entity.hurt(player.damageSources().playerAttack(player), damage);
            }
        }
        // Nothing is summoned when no living entity was hit.
        if (livingEntity != null) ElementalParticle.summon(player, Element.Type.Cryo, livingEntity.position().add(0.0D, livingEntity.getBbHeight() / 2, 0.0D), 2.67f);
    }

    @Override
    public float getCD() {
        return 6;
    }

    @Override
    public Element getElement() {
        return Element.fromType(Element.Type.Cryo, 2, Element.getDelta(2));
    }

    @Override
    public Component getName() {
        return Component.literal("[").withStyle(Style.EMPTY.withColor(new Cryo().getColor())).append(Component.translatable("item.genshincraft.frostgnaw")).append("]");
    }
}
