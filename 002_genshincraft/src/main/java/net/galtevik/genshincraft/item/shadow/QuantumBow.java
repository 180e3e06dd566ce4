/*
 * Implements a projectile weapon whose stack carries a COLLAPSE flag. With the flag off, shots
 * charge like a bow. With it on, every shot fires at full power. The server flips the flag when
 * the item is used without ammo, or when it is released after 3 or fewer draw ticks. Each flip
 * starts a 200-tick cooldown that blocks the next flip. The flag also picks the translation key
 * and the name colour.
 */
package net.galtevik.genshincraft.item.shadow;

import java.util.List;
import java.util.function.Predicate;

import net.galtevik.genshincraft.data.shadow.CustomComponents;
import net.galtevik.genshincraft.interfaces.shadow.ICustomNameColor;
import net.galtevik.genshincraft.interfaces.shadow.UseAlways;
import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1676;
import net.minecraft.class_1753;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1811;
import net.minecraft.class_1836;
import net.minecraft.class_1839;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3468;
import net.minecraft.class_5251;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class QuantumBow extends class_1811 implements ICustomNameColor, UseAlways {
    public QuantumBow() {
        super(new class_1792.class_1793().method_7895(2031));
    }

    @Override
    public @NotNull class_1271<class_1799> method_7836(class_1937 level, class_1657 player, class_1268 hand) {
        class_1799 stack = player.method_5998(hand);
        // Ammo counts as present if method_56992 holds or method_18808 finds a non-empty stack;
        // only with neither does use reach the toggle branch.
        boolean noAmmo = !player.method_56992() && player.method_18808(stack).method_7960();
        if (!noAmmo) {
            player.method_6019(hand);
            return class_1271.method_22428(stack);
        } else {
            // Without ammo, using the bow toggles the collapse state
            if (!level.field_9236 && !player.method_7357().method_7904(this)) {
                stack.method_57379(CustomComponents.COLLAPSE, !stack.method_57825(CustomComponents.COLLAPSE, false));
                player.method_7357().method_7906(this, 200);
                return class_1271.method_22428(stack);
            }
            return class_1271.method_22431(stack);
        }
    }

    @Override
    public void method_7840(class_1799 stack, class_1937 level, class_1309 livingEntity, int timeLeft) {
        if (livingEntity instanceof class_1657 player) {
            class_1799 itemstack = player.method_18808(stack);
            if (!itemstack.method_7960()) {
                // Draw ticks are the fixed 72000 duration minus the ticks left, so a release at
                // timeLeft 71990 gives 10.
                int usedTicks = this.method_7881(stack, livingEntity) - timeLeft;
                // A short tap toggles the collapse state instead of firing
                if (level.field_9236 || usedTicks > 3 || player.method_7357().method_7904(this)) {
                    // Collapsed stacks fire at 1.0 however short the draw; otherwise
                    // class_1753.method_7722 maps the draw ticks to power.
                    float power = stack.method_57825(CustomComponents.COLLAPSE, false) ? 1.0F : class_1753.method_7722(usedTicks);
                    // Below 0.1 power nothing fires, no sound plays and no use is counted.
                    if (power >= 0.1F) {
                        List<class_1799> list = method_57390(stack, itemstack, player);
                        if ((level instanceof class_3218 serverlevel) && !list.isEmpty()) {
                            // Velocity is power × 3 with inaccuracy 1.0; a power of exactly 1.0,
                            // which every collapsed shot has, marks the shot critical.
                            this.method_57393(serverlevel, player, player.method_6058(), stack, list, power * 3.0F, 1.0F, power == 1.0F, null);
                        }
                        // Pitch is 1/(r × 0.4 + 1.2) + power × 0.5 with r in [0, 1), so a
                        // full-power shot sounds between about 1.13 and 1.33.
                        level.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_14600, class_3419.field_15248, 1.0F, 1.0F / (level.method_8409().method_43057() * 0.4F + 1.2F) + power * 0.5F);
                        player.method_7259(class_3468.field_15372.method_14956(this));
                    }
                } else {
                    stack.method_57379(CustomComponents.COLLAPSE, !stack.method_57825(CustomComponents.COLLAPSE, false));
                    player.method_7357().method_7906(this, 200);

                }
            }
        }
    }

    @Override
    public int method_7881(class_1799 stack, class_1309 entity) {
        return 72000;
    }

    @Override
    public @NotNull class_1839 method_7853(class_1799 stack) {
        return class_1839.field_8953;
    }

    @Override
    public @NotNull Predicate<class_1799> method_19268() {
        return field_18281;
    }

    @Override
    public int method_24792() {
        return 15;
    }

    @Override
    protected void method_7763(class_1309 shooter, class_1676 projectile, int index, float velocity, float inaccuracy, float angle, @Nullable class_1309 target) {
        // The per-projectile angle is added to the yaw so that several projectiles fan out
        // sideways; index and target are ignored.
        projectile.method_24919(shooter, shooter.method_36455(), shooter.method_36454() + angle, 0.0F, velocity, inaccuracy);
    }

    @Override
    public @NotNull String method_7866(class_1799 stack) {
        return stack.method_57825(CustomComponents.COLLAPSE, false) ? "item.genshincraft.quantum_bow.collapse" : super.method_7866(stack);
    }

    @Override
    public void method_7851(class_1799 stack, class_1792.class_9635 context, List<class_2561> components, class_1836 flag) {
        components.add(class_2561.method_43471("tooltip.genshincraft.quantum_tool.switch_state").method_27692(class_124.field_1063));
    }

    @Override
    public class_5251 getCustomNameColor(class_1799 stack) {
        return stack.method_57825(CustomComponents.COLLAPSE, false) ? class_5251.method_27717(0xD6D7B7) : class_5251.method_27717(0x4F47BE);
    }
}
