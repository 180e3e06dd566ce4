/*
 * A slime that keeps itself in Cryo, freezes water under itself as it moves, and takes no health
 * damage from Cryo-typed element hits. Each server tick tops up its Cryo when the quantity falls
 * below 1, then runs the shared disk effect at its position. Cryo element hits only send the
 * immune packet. Unlike AnemoSlime, they do not apply their element.
 */
package net.galtevik.genshincraft.entity.mob;

import java.util.Optional;

import net.galtevik.genshincraft.element.Element;
import net.galtevik.genshincraft.element.ElementDamageSource;
import net.galtevik.genshincraft.interfaces.ImmuneFreeze;
import net.galtevik.genshincraft.network.Networking;
import net.galtevik.genshincraft.network.packet.ImmunePacket;
import net.minecraft.core.Vec3i;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.item.enchantment.LevelBasedValue;
import net.minecraft.world.item.enchantment.effects.ReplaceDisk;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.level.levelgen.blockpredicates.BlockPredicate;
import net.minecraft.world.level.levelgen.feature.stateproviders.BlockStateProvider;
import net.minecraft.world.level.material.Fluids;

public class CryoSlime extends ElementSlime implements ImmuneFreeze {
    private static final EntityType<CryoSlime> TYPE = EntityType.Builder.of(CryoSlime::new, MobCategory.MONSTER)
            .clientTrackingRange(64).updateInterval(3).sized(1, 1).build("cryo_slime");
    /**
     * Disk effect: the radius is 3 + 1 per level above the first, clamped to 0..16, and the height
     * is 1. It is offset one block down and replaces water that is unobstructed and has air above
     * it with frosted ice, emitting a block-place game event. Being static, it is shared by every
     * CryoSlime.
     */
    private static final ReplaceDisk effect = new ReplaceDisk(
            new LevelBasedValue.Clamped(LevelBasedValue.perLevel(3, 1), 0, 16),
            LevelBasedValue.constant(1),
            new Vec3i(0, -1, 0),
            Optional.of(BlockPredicate.allOf(
                    BlockPredicate.matchesTag(new Vec3i(0, 1, 0), BlockTags.AIR),
                    BlockPredicate.matchesBlocks(Blocks.WATER),
                    BlockPredicate.matchesFluids(Fluids.WATER),
                    BlockPredicate.unobstructed()
            )),
            BlockStateProvider.simple(Blocks.FROSTED_ICE),
            Optional.of(GameEvent.BLOCK_PLACE)
    );

    public CryoSlime(EntityType<? extends Monster> type, Level level) {
        super(type, level);
    }

    @Override
    protected DamageSource getDamageSource() {
        return new ElementDamageSource(damageSources().mobAttack(this), Element.fromType(Element.Type.Cryo, 1, Element.getDelta(1)));
    }

    @Override
    public void tick() {
        super.tick();
        if (level() instanceof ServerLevel serverLevel) {
            // Restores Cryo at quantity 1 whenever less than 1 remains, so reactions that consume
            // it are undone on the next tick.
            if (getElementQuantity(Element.Type.Cryo) < 1) {
                setElement(Element.Type.Cryo, 1, 0);
            }
            // Applied at level 1, which gives a radius of 3, so water within 3 blocks of the block
            // below the slime turns to frosted ice.
            effect.apply(serverLevel, 1, null, this, position());
        }
    }

    @Override
    protected void actuallyHurt(DamageSource source, float amount) {
        // On the server, a Cryo-typed element hit deals no health damage and adds no element; it
        // only sends the immune packet to the level's players.
        if (level() instanceof ServerLevel level && source instanceof ElementDamageSource damageSource && damageSource.element.getType() == Element.Type.Cryo) {
            Networking.createPacket(new ImmunePacket(getId())).send(level.players());
        } else {
            super.actuallyHurt(source, amount);
        }
    }

    public static EntityType<CryoSlime> getEntityType() {
        return TYPE;
    }
}
