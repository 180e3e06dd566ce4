/*
 * A thrown item whose hit, when field_9236 is false and the method_24921 owner is a class_3222,
 * rolls a rank, spawns a ColorLight of the rank's color and a class_1542 holding
 * WishSystem.rollItem at the impact point, then adds wish points; rank 2 also fires WISH_GOLDEN.
 * Every hit ends with method_31472, on either side.
 */
package net.galtevik.genshincraft.entity.shadow;

import net.galtevik.genshincraft.advancement.shadow.CustomTriggers;
import net.galtevik.genshincraft.interfaces.shadow.BypassEntity;
import net.galtevik.genshincraft.item.shadow.GenshinItems;
import net.galtevik.genshincraft.misc.shadow.WishSystem;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1311;
import net.minecraft.class_1542;
import net.minecraft.class_1792;
import net.minecraft.class_1937;
import net.minecraft.class_239;
import net.minecraft.class_3222;
import net.minecraft.class_3857;

import org.jetbrains.annotations.NotNull;

public class IntertwinedFate extends class_3857 implements BypassEntity {
    private static final class_1299<IntertwinedFate> Type = class_1299.class_1300.<IntertwinedFate>method_5903(IntertwinedFate::new, class_1311.field_17715).method_17687(0.25f, 0.25f).method_27299(4).method_27300(10).method_5901().method_5905("intertwined_fate");

    public IntertwinedFate(class_1299<? extends class_3857> type, class_1937 level) {
        super(type, level);
    }

    public IntertwinedFate(class_1937 level, class_1309 player) {
        super(Type, player, level);
    }

    @Override
    protected @NotNull class_1792 method_16942() {
        return GenshinItems.intertwined_fate;
    }

    @Override
    public void method_7488(@NotNull class_239 hitResult) {
        super.method_7488(hitResult);
        if (!method_37908().field_9236 && method_24921() instanceof class_3222 player) {
            // Draws below 0.056 give rank 2, draws from 0.056 up to 0.2 give rank 1, and the rest
            // give rank 0; r = 0.1 gives rank 1 and a purple light.
            double r = player.method_59922().method_43058();
            int rank = 0;
            if (r < 0.056) rank = 2;
            else if (r < 0.2) rank = 1;
            class_1937 level = method_37908();
            ColorLight.Color color = switch (rank) {
                case 1 -> ColorLight.Color.PURPLE;
                case 2 -> ColorLight.Color.GOLDEN;
                default -> ColorLight.Color.BLUE;
            };
            ColorLight colorLight = new ColorLight(level, player, color);
            colorLight.method_33574(method_19538());
            colorLight.attach();
            method_37908().method_8649(new class_1542(method_37908(), this.method_23317(), this.method_23318(), this.method_23321(),
                    WishSystem.rollItem(rank, method_37908().field_9229)));
            player.addWishPoints();
            if (rank == 2) CustomTriggers.WISH_GOLDEN.method_9141(player);
        }
        // Outside the server block, so it runs whoever owns the entity and on both sides.
        method_31472();
    }

    public static class_1299<IntertwinedFate> getEntityType() {
        return Type;
    }
}
