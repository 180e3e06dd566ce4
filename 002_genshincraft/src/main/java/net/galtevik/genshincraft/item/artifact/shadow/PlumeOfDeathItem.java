/*
 * Artifact item that fills slot 1 of the user's artifact holder. Its tooltip starts with the lines
 * from getSet().applyTooltips, then a blank line, then the yellow-styled
 * tooltip.artifact.plume_of_death key. On use, when world.field_9236 is false and slot 1 is empty,
 * the held stack and that slot trade places and a sound plays. Subclasses supply the set through
 * getSet().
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

public abstract non-sealed class PlumeOfDeathItem extends ArtifactItem {
    public PlumeOfDeathItem(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    public void method_7851(class_1799 stack, class_1792.class_9635 context, List<class_2561> lines, class_1836 type) {
        getSet().applyTooltips(lines);
        lines.add(class_2561.method_43473());
        lines.add(class_2561.method_43471("tooltip.artifact.plume_of_death").method_27692(class_124.field_1054));
    }

    @Override
    public @NotNull class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        // The swap runs only when world.field_9236 is false and slot 1 is empty. In every other
        // case the call goes on to super.method_7836.
        if (!world.field_9236) {
            class_1799 stack = user.method_5998(hand);
            class_1799 plume = user.getArtifacts().method_5438(1);
            if (plume.method_7960()) {
                // The held stack goes into slot 1 first. The emptied slot's stack then goes back
                // into the hand, so the two trade places without losing either.
                user.getArtifacts().method_5447(1, stack);
                user.method_6122(hand, plume);
                world.method_8465(null, user.method_23317(), user.method_23318(), user.method_23321(),
                        class_3417.field_14883, user.method_5634(), 1, 1,
                        world.field_9229.method_43055());
                // Returns the moved stack through method_22427, so the default use handling below
                // is skipped.
                return class_1271.method_22427(stack);
            }
        }
        return super.method_7836(world, user, hand);
    }
}
