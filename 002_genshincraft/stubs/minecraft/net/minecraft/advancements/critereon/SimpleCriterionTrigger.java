// Stand-in for Minecraft's SimpleCriterionTrigger: only the members this project calls. Firing it
// for a player grants each waiting criterion whose conditions pass.
package net.minecraft.advancements.critereon;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.function.Predicate;

import net.minecraft.advancements.CriterionTrigger;
import net.minecraft.advancements.CriterionTriggerInstance;
import net.minecraft.server.PlayerAdvancements;
import net.minecraft.server.level.ServerPlayer;

/**
 * Keeps, for each player's advancement record, the set of listeners waiting on this trigger; a
 * subclass fires it through trigger with a test applied to each listener's instance.
 */
public abstract class SimpleCriterionTrigger<T extends SimpleCriterionTrigger.SimpleInstance> implements CriterionTrigger<T> {
    /**
     * A record is a key only while its set holds at least one listener, because removing the last
     * listener drops the key; being a HashSet, adding the same listener twice keeps one copy.
     */
    private final Map<PlayerAdvancements, Set<CriterionTrigger.Listener<T>>> players = new HashMap<>();

    @Override
    public final void addPlayerListener(PlayerAdvancements playerAdvancements, CriterionTrigger.Listener<T> listener) {
        this.players.computeIfAbsent(playerAdvancements, key -> new HashSet<>()).add(listener);
    }

    @Override
    public final void removePlayerListener(PlayerAdvancements playerAdvancements, CriterionTrigger.Listener<T> listener) {
        // Removing a listener from a record with no set does nothing, and an emptied set is
        // dropped so the map keeps no empty entries.
        Set<CriterionTrigger.Listener<T>> set = this.players.get(playerAdvancements);
        if (set != null) {
            set.remove(listener);
            if (set.isEmpty()) {
                this.players.remove(playerAdvancements);
            }
        }
    }

    @Override
    public final void removePlayerListeners(PlayerAdvancements playerAdvancements) {
        // Drops every listener of that record in one step, whatever the set held.
        this.players.remove(playerAdvancements);
    }

    // The real trigger also tests the player's own conditions ("player" predicates); the stand-in's
    // advancements have none.
    protected void trigger(ServerPlayer player, Predicate<T> testTrigger) {
        PlayerAdvancements playerAdvancements = player.getAdvancements();
        // A record with no listeners, or none at all, makes the trigger do nothing.
        Set<CriterionTrigger.Listener<T>> set = this.players.get(playerAdvancements);
        if (set != null && !set.isEmpty()) {
            // The passing listeners are collected first and run afterwards: if a run removed
            // listeners from this HashSet while the loop was still iterating over it, the iterator
            // would throw ConcurrentModificationException.
            List<CriterionTrigger.Listener<T>> passed = new ArrayList<>();
            for (CriterionTrigger.Listener<T> listener : set) {
                if (testTrigger.test(listener.trigger())) {
                    passed.add(listener);
                }
            }
            passed.forEach(listener -> listener.run(playerAdvancements));
        }
    }

    /**
     * PlayerTrigger's codec always builds its instance with an empty player predicate.
     */
    public interface SimpleInstance extends CriterionTriggerInstance {
        Optional<ContextAwarePredicate> player();
    }
}
