// Stand-in for Minecraft's ItemDurabilityTrigger: only the members this project calls.
package net.minecraft.advancements.critereon;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

import java.util.Optional;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

public class ItemDurabilityTrigger extends SimpleCriterionTrigger<ItemDurabilityTrigger.TriggerInstance> {
    // Its conditions (item, durability, delta) are not read by the stand-in.
    @Override
    public Codec<ItemDurabilityTrigger.TriggerInstance> codec() {
        // Any data decodes to an instance with no player condition, and encoding writes no fields.
        return MapCodec.unit(() -> new ItemDurabilityTrigger.TriggerInstance(Optional.empty())).codec();
    }

    public void trigger(ServerPlayer player, ItemStack item, int newDurability) {
        // Item and durability are ignored, so every waiting listener of this player passes and is
        // awarded.
        this.trigger(player, instance -> true);
    }

    public static record TriggerInstance(Optional<ContextAwarePredicate> player) implements SimpleCriterionTrigger.SimpleInstance {
    }
}
