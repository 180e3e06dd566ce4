/*
 * Defines a throwable item that stacks to six. When world.field_9236 is false, using it creates a
 * PortableExplosives entity holding the hand stack and launches it along the user's pitch and yaw
 * at speed 1.5 with divergence 1. It then plays a sound and, unless the user's ability flag
 * field_7477 is set, shrinks the held stack by one.
 */
package net.galtevik.genshincraft.item.shadow;

import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

import org.jetbrains.annotations.NotNull;

public class PortableExplosives extends class_1792 {
    public PortableExplosives() {
        super(new class_1792.class_1793().method_7889(6));
    }

    @Override
    public @NotNull class_1271<class_1799> method_7836(class_1937 world, @NotNull class_1657 user, @NotNull class_1268 hand) {
        if (!world.field_9236) {
            // The fully qualified name is required because the entity class has the same simple
            // name as this item class.
            net.galtevik.genshincraft.entity.shadow.PortableExplosives portableExplosivesEntity = new net.galtevik.genshincraft.entity.shadow.PortableExplosives(world, user);
            portableExplosivesEntity.method_16940(user.method_5998(hand));
            portableExplosivesEntity.method_24919(user, user.method_36455(), user.method_36454(), 0, 1.5f, 1);
            world.method_8649(portableExplosivesEntity);
            // Pitch is 0.4 / (0.4r + 0.8), where r comes from method_43057. With r = 0 the pitch
            // is 0.5, and with r = 1 it is about 0.33.
            world.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(), class_3417.field_14910, class_3419.field_15254, 0.5f, 0.4f / (world.method_8409().method_43057() * 0.4f + 0.8f));
            if (!user.method_31549().field_7477)
                user.method_5998(hand).method_7934(1);
        }
        // Both sides return method_22428 with whatever stack the hand holds after the shrink.
        return class_1271.method_22428(user.method_5998(hand));
    }
}
