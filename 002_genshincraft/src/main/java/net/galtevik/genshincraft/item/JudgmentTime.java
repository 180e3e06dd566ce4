package net.galtevik.genshincraft.item;

import net.galtevik.genshincraft.advancement.CustomTriggers;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;

/**
 * A food like the other GenshinCraftFood dishes that also fires the judgment_time advancement
 * trigger when a player finishes eating it.
 */
public class JudgmentTime extends GenshinCraftFood {
    public JudgmentTime() {
        super(0);
    }

    @Override
    public @NotNull ItemStack finishUsingItem(ItemStack stack, Level level, LivingEntity entity) {
        // Only a server player can be given the trigger, so this runs on the server only.
        if (entity instanceof ServerPlayer player)
            CustomTriggers.JUDGMENT_TIME.trigger(player);
        // The trigger fires before super handles the eaten stack.
        return super.finishUsingItem(stack, level, entity);
    }
}
