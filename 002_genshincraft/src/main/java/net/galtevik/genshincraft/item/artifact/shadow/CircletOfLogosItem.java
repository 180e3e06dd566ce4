/*
 * Circlet slot artifact. Its tooltip adds a separator and the slot's translation key after the set
 * lines, and using it moves the held stack into artifact slot 4 when that slot is empty.
 */
package net.galtevik.genshincraft.item.artifact.shadow;

import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_3417;

import org.jetbrains.annotations.NotNull;

public abstract non-sealed class CircletOfLogosItem extends ArtifactItem {
    public CircletOfLogosItem(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    public void method_7851(class_1799 stack, class_1792.class_9635 context, List<class_2561> tooltip, class_1836 type) {
        getSet().applyTooltips(tooltip);
        tooltip.add(class_2561.method_43473());
        tooltip.add(class_2561.method_43471("tooltip.artifact.circlet_of_logos").method_27692(class_124.field_1054));
    }

    @Override
    public @NotNull class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        // Equipping runs only when world.field_9236 is false. In that case, or when slot 4 is
        // occupied, control falls through to super.
        if (!world.field_9236) {
            var stack = user.method_5998(hand);
            // old is read before slot 4 is written. Because it is empty, handing it back to the
            // player leaves the hand without the equipped stack.
            var old = user.getArtifacts().method_5438(4);
            if (old.method_7960()) {
                user.getArtifacts().method_5447(4, stack);
                user.method_6122(hand, old);
                world.method_8465(null, user.method_23317(), user.method_23318(), user.method_23321(), class_3417.field_14883, user.method_5634(), 1, 1, world.field_9229.method_43055());
                return class_1271.method_22427(stack);
            }
        }
        return super.method_7836(world, user, hand);
    }
}
