/*
 * A slime that, while it has a target, repeatedly floats up and then dashes at that target. It
 * carries Anemo on its attacks, takes no fall damage, and takes no health damage from Anemo-typed
 * element hits. The gravity attribute added in createAttributes is switched between 0.01 and 0.08
 * to shape the float. tracking and charged carry the cycle's state from one tick to the next.
 */
package net.galtevik.genshincraft.entity.mob;

import java.util.Objects;

import net.galtevik.genshincraft.element.Element;
import net.galtevik.genshincraft.element.ElementDamageSource;
import net.galtevik.genshincraft.network.Networking;
import net.galtevik.genshincraft.network.packet.ImmunePacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

public class AnemoSlime extends ElementSlime {
    private static final EntityType<AnemoSlime> TYPE = EntityType.Builder.of(AnemoSlime::new, MobCategory.MONSTER)
            .clientTrackingRange(64).updateInterval(3).sized(1, 1).build("anemo_slime");
    /**
     * tracking counts target ticks since the last launch or dash; charged marks a launch that is
     * still waiting for its dash.
     */
    private int tracking;
    private boolean charged;

    public AnemoSlime(EntityType<? extends Monster> type, Level level) {
        super(type, level);
    }

    @Override
    public void tick() {
        super.tick();
        // Only the server runs the launch and dash cycle and changes gravity.
        if (!level().isClientSide) {
            if (getTarget() != null) {
                // every 80 ticks float up with low gravity, then dash at the target 20 ticks later
                if (tracking % 80 == 0) {
                    // Fires on the first tick with a target, since tracking starts at 0. After a
                    // dash resets tracking, the next launch comes 80 ticks later, so a full cycle
                    // is 20 + 80 = 100 ticks.
                    charged = true;
                    tracking = 0;
                    Objects.requireNonNull(getAttribute(Attributes.GRAVITY)).setBaseValue(0.01);
                    setDeltaMovement(0, 0.4, 0);
                }
                if (charged && tracking == 20) {
                    charged = false;
                    tracking = 0;
                    // Aims at the target's vertical midpoint; the offset is normalized and scaled,
                    // so the dash speed is 2 at any distance.
                    setDeltaMovement(getTarget().position().add(0, getTarget().getBbHeight() / 2, 0).subtract(position()).normalize().scale(2));
                    Objects.requireNonNull(getAttribute(Attributes.GRAVITY)).setBaseValue(0.08);
                }
                tracking++;
            } else {
                // Losing the target cancels a pending dash and restores gravity, so the slime does
                // not stay floating; the next target triggers an immediate launch.
                tracking = 0;
                charged = false;
                Objects.requireNonNull(getAttribute(Attributes.GRAVITY)).setBaseValue(0.08);
            }
        }
    }

    /**
     * Reports zero fall damage for any distance and multiplier.
     */
    protected int calculateFallDamage(float fallDistance, float damageMultiplier) {
        return 0;
    }

    @Override
    protected DamageSource getDamageSource() {
        // Wraps the mob-attack source so every hit carries an Anemo element built from 1 and
        // Element.getDelta(1).
        return new ElementDamageSource(damageSources().mobAttack(this), Element.fromType(Element.Type.Anemo, 1, Element.getDelta(1)));
    }

    @Override
    protected void actuallyHurt(DamageSource source, float amount) {
        // On the server, an Anemo-typed element hit applies its element but skips health damage,
        // and the immune packet goes to every player in the level. All other hits, and all hits on
        // the client, take the normal path.
        if (level() instanceof ServerLevel level && source instanceof ElementDamageSource damageSource && damageSource.element.getType() == Element.Type.Anemo) {
            applyElement(damageSource.element, damageSource.getEntity() instanceof LivingEntity entity ? entity : null, 0);
            Networking.createPacket(new ImmunePacket(getId())).send(level.players());
        } else {
            super.actuallyHurt(source, amount);
        }
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Adds the gravity attribute so the getAttribute calls in tick find it; otherwise
        // requireNonNull would throw.
        return ElementSlime.createAttributes().add(Attributes.GRAVITY);
    }

    public static EntityType<AnemoSlime> getEntityType() {
        return TYPE;
    }
}
