/*
 * A class_1538 made with the stock class_1299.field_6112 type that also carries the class_1309
 * that created it and its own CooldownManager, both fixed at construction.
 */
package net.galtevik.genshincraft.entity.shadow;

import net.galtevik.genshincraft.misc.shadow.CooldownManager;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1538;
import net.minecraft.class_1937;

public class MagicLightningBolt extends class_1538 {
    public final class_1309 owner;
    public final CooldownManager cooldown = new CooldownManager();
    public MagicLightningBolt(class_1937 world, class_1309 owner) {
        super(class_1299.field_6112, world);
        this.owner = owner;
    }
}
