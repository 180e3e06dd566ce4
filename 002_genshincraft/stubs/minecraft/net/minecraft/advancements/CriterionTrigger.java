// Stand-in for Minecraft's CriterionTrigger: only the members this project and the game stand-in
// call. A trigger keeps, per player, the advancement criteria that wait for it.
package net.minecraft.advancements;

import com.mojang.serialization.Codec;

import net.minecraft.server.PlayerAdvancements;

public interface CriterionTrigger<T extends CriterionTriggerInstance> {
    void addPlayerListener(PlayerAdvancements playerAdvancements, CriterionTrigger.Listener<T> listener);

    void removePlayerListener(PlayerAdvancements playerAdvancements, CriterionTrigger.Listener<T> listener);

    void removePlayerListeners(PlayerAdvancements playerAdvancements);

    Codec<T> codec();

    /**
     * One waiting criterion: the trigger's conditions, plus the advancement and criterion name
     * granted when they pass.
     */
    record Listener<T extends CriterionTriggerInstance>(T trigger, AdvancementHolder advancement, String criterion) {
        public void run(PlayerAdvancements playerAdvancements) {
            // Grants only this one criterion; whether the whole advancement completes is left to
            // PlayerAdvancements.
            playerAdvancements.award(this.advancement, this.criterion);
        }
    }
}
