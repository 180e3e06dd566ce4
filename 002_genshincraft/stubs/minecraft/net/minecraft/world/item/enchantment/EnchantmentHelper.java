// Stand-in for Minecraft's EnchantmentHelper: only the members this project calls.
package net.minecraft.world.item.enchantment;

import it.unimi.dsi.fastutil.objects.Object2IntMap;

import java.util.function.Consumer;
import javax.annotation.Nullable;
import net.minecraft.core.Holder;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import org.apache.commons.lang3.mutable.MutableFloat;

/**
 * Enchantment hooks for attacks, block hits and tridents; only the trident return speed does any
 * work here.
 */
public class EnchantmentHelper {
    public static float modifyDamage(ServerLevel level, ItemStack tool, Entity entity, DamageSource damageSource, float damage) {
        // Damage comes back as passed, whatever the tool, entity or enchantments.
        return damage;
    }

    public static void doPostAttackEffects(ServerLevel level, Entity entity, DamageSource damageSource) {
    }

    public static void doPostAttackEffectsWithItemSource(ServerLevel level, Entity entity, DamageSource damageSource, @Nullable ItemStack itemSource) {
    }

    public static void onHitBlock(ServerLevel level, ItemStack stack, @Nullable LivingEntity owner, Entity entity, @Nullable EquipmentSlot slot, Vec3 pos, BlockState state, Consumer<Item> onBreak) {
    }

    /** The sum of the stack's enchantments' return accelerations (loyalty: its level). */
    public static int getTridentReturnToOwnerAcceleration(ServerLevel level, ItemStack stack, Entity entity) {
        // One running total is shared by every enchantment on the stack, and each changes it in
        // turn in the map's iteration order.
        MutableFloat value = new MutableFloat(0.0F);
        for (Object2IntMap.Entry<Holder<Enchantment>> entry : stack.getEnchantments().entrySet()) {
            entry.getKey().value().modifyTridentReturnToOwnerAcceleration(level, entry.getIntValue(), stack, entity, value);
        }
        // intValue truncates toward zero and negatives clamp to 0. Loyalty 3 adds 1 + 1 × (3 − 1)
        // = 3 to 0, giving 3, and a total of 2.7 would give 2.
        return Math.max(0, value.intValue());
    }
}
