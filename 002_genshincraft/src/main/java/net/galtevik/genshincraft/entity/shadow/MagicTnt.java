/*
 * A class_1541 whose blast of power 4 carries a PHYSICAL TypeDamageSource, and whose method_24921
 * returns the same entity as method_6970.
 */
package net.galtevik.genshincraft.entity.shadow;

import net.galtevik.genshincraft.misc.shadow.TypeDamageSource;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1541;
import net.minecraft.class_1927;
import net.minecraft.class_1937;

import org.jetbrains.annotations.Nullable;

public class MagicTnt extends class_1541 {
    public MagicTnt(class_1937 world, double x, double y, double z, @Nullable class_1309 igniter) {
        super(world, x, y, z, igniter);
    }
    protected void method_6971() {
        // The blast is centered at method_23323(0.0625), and field_52317 is passed only when
        // field_52318 is set, otherwise null.
        method_37908().method_55117(method_6970(), new TypeDamageSource(class_1927.method_55108(method_37908(), this), TypeDamageSource.Type.PHYSICAL), field_52318 ? field_52317 : null, method_23317(), method_23323(0.0625), method_23321(), 4, false, class_1937.class_7867.field_40891);
    }

    @Nullable
    public class_1297 method_24921() {
        return super.method_6970();
    }
}
