/*
 * Implements the Electro aura and three reactions (overloaded, superconduct, electrocharged) that
 * other elements also call. react switches on the other element's type and hands off to one of
 * these helpers or to the swirl, crystallize and quicken helpers. It then falls through to the
 * base call, which marks both elements as in reaction and returns the damage unchanged. Each
 * helper notifies the attacker's handler (when there is an attacker) and the target's handler,
 * adjusts quantities, applies its effect, and sends an ElementalReactionPacket to every player in
 * the target's level. Because the helpers cast the entity's level to ServerLevel, they must run on
 * the server side.
 */
package net.galtevik.genshincraft.element;

import java.util.List;

import net.galtevik.genshincraft.misc.CustomExplosion;
import net.galtevik.genshincraft.misc.Helper;
import net.galtevik.genshincraft.misc.ReactionHandler;
import net.galtevik.genshincraft.network.Networking;
import net.galtevik.genshincraft.network.packet.ElementalReactionPacket;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;

public class Electro extends Element {
    private static final ResourceLocation texture = ResourceLocation.fromNamespaceAndPath("genshincraft", "element/s2");

    @Override
    public ResourceLocation getTexture() {
        return texture;
    }

    @Override
    public Type getType() {
        return Type.Electro;
    }

    @Override
    public int getColor() {
        return 0x9B66C4;
    }

    @Override
    public int getDamageColor() {
        return 0xC57FF2;
    }

    @Override
    public boolean canReact(Element element) {
        // Any element with positive quantity qualifies except another Electro, so Frozen and
        // Quicken also pass and reach react.
        return super.canReact(element) && !(element instanceof Electro);
    }

    @Override
    public float react(Element element, LivingEntity entity, LivingEntity attacker, float attackDamage) {
        // This object is passed first, as the element to reduce, and the argument second, as the
        // one to zero. Types with no case here, such as Frozen or Quicken, get only the base
        // marking.
        switch (element.getType()) {
            case Pyro -> overloaded(this, element, entity, attacker);
            case Cryo -> superConduct(this, element, entity, attacker);
            case Hydro -> electrocharged(entity, attacker);
            case Anemo -> Anemo.swirl(this, element, entity, attacker);
            case Geo -> Geo.crystallize(this, element, entity, attacker);
            case Dendro -> Dendro.quicken(this, element, entity, attacker, false);
        }
        return super.react(element, entity, attacker, attackDamage);
    }

    /**
     * The first argument may be any element, because other element classes also call this helper.
     * Example: element 2.0 and incoming 1.5 leave 0.5 and 0, while element 1.0 and incoming 2.0
     * clamp to 0 and 0.
     */
    static void overloaded(Element element, Element incoming, LivingEntity entity, LivingEntity attacker) {
        if (attacker != null) {
            attacker.getHandler().handle(ReactionHandler.Type.OVERLOADED, attacker, true);
        }
        entity.getHandler().handle(ReactionHandler.Type.OVERLOADED, entity, false);
        element.quantity = Math.max(0, element.quantity - incoming.quantity);
        incoming.quantity = 0;
        double x = entity.getX();
        double y = entity.getY();
        double z = entity.getZ();
        // Explosion.BlockInteraction.KEEP leaves blocks in place. With a null attacker, the damage
        // source switches to the environment damage type.
        CustomExplosion.explode((ServerLevel) entity.level(), attacker, ElementDamageSource.overload(entity.damageSources(), attacker), null, x, y, z, 3, false, Explosion.BlockInteraction.KEEP, Helper.calcTransformative(Helper.getCoefficient(attacker), 1, 2, 0, attacker), null);
        Networking.createPacket(new ElementalReactionPacket(entity.getId(), 3)).send(((ServerLevel) entity.level()).players());
    }

    static void superConduct(Element element, Element incoming, LivingEntity entity, LivingEntity attacker) {
        if (attacker != null) {
            attacker.getHandler().handle(ReactionHandler.Type.SUPERCONDUCT, attacker, true);
        }
        entity.getHandler().handle(ReactionHandler.Type.SUPERCONDUCT, entity, false);
        element.quantity = Math.max(0, element.quantity - incoming.quantity);
        incoming.quantity = 0;
        ServerLevel level = (ServerLevel) entity.level();
        double x = entity.getX();
        double y = entity.getY();
        double z = entity.getZ();
        // Passing the attacker as the excluded entity keeps it out of the hit list, but the target
        // is inside the box and is hurt too. The box spans 4 blocks in x and z around the target
        // and runs from its feet to the top of its bounding box.
        List<Entity> list = level.getEntities(attacker,
                new AABB(x - 2, y, z - 2, x + 2, y + entity.getBbHeight(), z + 2),
                en -> en instanceof LivingEntity);
        // The damage is computed once, and every listed entity takes the same amount.
        float damage = Helper.calcTransformative(Helper.getCoefficient(attacker), 1, 0.5F, 0, attacker);
        list.forEach(en -> en.hurt(ElementDamageSource.superConduct(entity.damageSources(), attacker), damage));
        level.players().forEach(p -> level.sendParticles(p, new BlockParticleOption(ParticleTypes.BLOCK, Blocks.PACKED_ICE.defaultBlockState()), true, entity.getX(), entity.getY() + entity.getBbHeight() / 2, entity.getZ(),
                100, 2, 0, 2, 5));
        // The sound grid extends from the target's block position toward positive x and z. At (10,
        // 64, 10) the 16 sounds play at x and z from 10 to 13, all at y 64.
        for (int i = 0; i < 4; ++i) {
            for (int j = 0; j < 4; ++j) {
                BlockPos pos = entity.blockPosition();
                level.playSound(null, new BlockPos(pos.getX() + i, pos.getY(), pos.getZ() + j), SoundEvents.GRASS_BREAK, SoundSource.MASTER, 1, 1.4f);
            }
        }
        Networking.createPacket(new ElementalReactionPacket(entity.getId(), 4)).send(((ServerLevel) entity.level()).players());
    }

    /**
     * Unlike the other two helpers, this one consumes no quantity. It only records the attacker,
     * possibly null, as the target's reaction trigger.
     */
    static void electrocharged(LivingEntity entity, LivingEntity attacker) {
        if (attacker != null) {
            attacker.getHandler().handle(ReactionHandler.Type.ELECTROCHARGED, attacker, true);
        }
        entity.getHandler().handle(ReactionHandler.Type.ELECTROCHARGED, entity, false);
        entity.setReactionTrigger(attacker);
        Networking.createPacket(new ElementalReactionPacket(entity.getId(), 6)).send(((ServerLevel) entity.level()).players());
    }

    @Override
    public int reactionPriority(Element element) {
        if (element instanceof Pyro || element instanceof Frozen || element instanceof Cryo) {
            return 100;
        }
        if (element instanceof Hydro) {
            return 90;
        }
        if (element instanceof Quicken) {
            return 85;
        }
        if (element instanceof Dendro) {
            return 80;
        }
        if (element instanceof Anemo || element instanceof Geo) {
            return 70;
        }
        return 0;
    }

}
