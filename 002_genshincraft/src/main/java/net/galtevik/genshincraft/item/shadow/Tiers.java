/*
 * Single-constant enum serving tier values through the class_1832 getters. Each getter returns the
 * field the constructor stored, in the order: block tag, uses, speed, damage, enchantment value,
 * repair ingredient. QUANTUM passes class_3481.field_49925, 2031 uses, speed 9, damage 4 and
 * enchantment value 15.
 */
package net.galtevik.genshincraft.item.shadow;

import com.google.common.base.Suppliers;

import java.util.function.Supplier;

import net.minecraft.class_1832;
import net.minecraft.class_1856;
import net.minecraft.class_2248;
import net.minecraft.class_3481;
import net.minecraft.class_6862;

import org.jetbrains.annotations.NotNull;

public enum Tiers implements class_1832 {
    QUANTUM(class_3481.field_49925, 2031, 9.f, 4, 15, class_1856::method_35226);

    private final class_6862<class_2248> incorrectBlocksForDrops;
    private final int uses;
    private final float speed;
    private final float damage;
    private final int enchantmentValue;
    private final Supplier<class_1856> repairIngredient;

    Tiers(final class_6862<class_2248> incorrectBlocksForDrops, final int uses, final float speed, final float damage, final int enchantmentValue, final Supplier<class_1856> supplier) {
        this.incorrectBlocksForDrops = incorrectBlocksForDrops;
        this.uses = uses;
        this.speed = speed;
        this.damage = damage;
        this.enchantmentValue = enchantmentValue;
        // Suppliers.memoize defers the method_35226 call until the first method_8023 call and then
        // returns that same result, so the supplier runs at most once.
        this.repairIngredient = Suppliers.memoize(supplier::get);
    }

    @Override
    public int method_8025() {
        return uses;
    }

    @Override
    public float method_8027() {
        return speed;
    }

    @Override
    public float method_8028() {
        // The int 4 given for QUANTUM is widened to 4.0F here.
        return damage;
    }

    @Override
    @NotNull
    public class_6862<class_2248> method_58419() {
        return incorrectBlocksForDrops;
    }

    @Override
    public int method_8026() {
        return enchantmentValue;
    }

    @Override
    @NotNull
    public class_1856 method_8023() {
        return this.repairIngredient.get();
    }
}
