// Stand-in for Minecraft's Criterion: a criterion of an advancement, {"trigger": id, "conditions": {...}}.
package net.minecraft.advancements;

import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;
import com.mojang.serialization.JsonOps;
import com.mojang.serialization.MapCodec;

import java.util.Optional;

import net.minecraft.core.registries.BuiltInRegistries;

public record Criterion<T extends CriterionTriggerInstance>(CriterionTrigger<T> trigger, T triggerInstance) {
    /**
     * The "trigger" field names a registered trigger, whose own codec then reads the rest of the
     * object.
     */
    public static final Codec<Criterion<?>> CODEC = BuiltInRegistries.TRIGGER_TYPES.byNameCodec().dispatch("trigger", Criterion::trigger, Criterion::criterionCodec);

    // Without "conditions", the trigger's conditions are read from an empty object.
    private static <T extends CriterionTriggerInstance> MapCodec<Criterion<T>> criterionCodec(CriterionTrigger<T> trigger) {
        // Encoding always writes "conditions", even for an instance built from the empty default.
        return trigger.codec().optionalFieldOf("conditions").xmap(conditions -> new Criterion<>(trigger, conditions.orElseGet(() -> trigger.codec().parse(JsonOps.INSTANCE, new JsonObject()).getOrThrow())), criterion -> Optional.of(criterion.triggerInstance()));
    }
}
