/*
 * A vanilla-type lightning bolt that also records its owner and holds a CooldownManager of its
 * own.
 */
package net.galtevik.genshincraft.entity;

import net.galtevik.genshincraft.misc.CooldownManager;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class MagicLightningBolt extends LightningBolt {
    public final LivingEntity owner;
    /**
     * A fresh manager per bolt, so cooldown state never carries over between bolts.
     */
    public final CooldownManager cooldown = new CooldownManager();

    public MagicLightningBolt(Level level, LivingEntity owner) {
        super(EntityType.LIGHTNING_BOLT, level);
        this.owner = owner;
    }
}
