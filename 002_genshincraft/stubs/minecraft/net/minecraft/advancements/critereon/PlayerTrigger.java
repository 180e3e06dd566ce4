// Stand-in for Minecraft's PlayerTrigger: only the members this project calls.
package net.minecraft.advancements.critereon;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

import java.util.Optional;

import net.minecraft.server.level.ServerPlayer;

public class PlayerTrigger extends SimpleCriterionTrigger<PlayerTrigger.TriggerInstance> {
    @Override
    public Codec<PlayerTrigger.TriggerInstance> codec() {
        return PlayerTrigger.TriggerInstance.CODEC;
    }

    public void trigger(ServerPlayer player) {
        // Every listener passes, so each criterion this player waits on is granted.
        this.trigger(player, instance -> true);
    }

    // Data form: {} (the "player" conditions are not read by the stand-in).
    public static record TriggerInstance(Optional<ContextAwarePredicate> player) implements SimpleCriterionTrigger.SimpleInstance {
        /**
         * A unit codec reads and writes no fields, so any object decodes and every instance
         * encodes as {}.
         */
        public static final Codec<PlayerTrigger.TriggerInstance> CODEC = MapCodec.unit(() -> new PlayerTrigger.TriggerInstance(Optional.empty())).codec();
    }
}
