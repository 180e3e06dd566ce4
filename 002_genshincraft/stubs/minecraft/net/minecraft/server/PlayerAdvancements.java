// Stand-in for Minecraft's PlayerAdvancements: a player's progress in each advancement. It listens
// to the triggers of the criteria it still lacks and tells the client what it gains.
package net.minecraft.server;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.advancements.Criterion;
import net.minecraft.advancements.CriterionTrigger;
import net.minecraft.advancements.CriterionTriggerInstance;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.protocol.game.ClientboundUpdateAdvancementsPacket;
import net.minecraft.server.level.ServerPlayer;

public class PlayerAdvancements {
    /**
     * In insertion order, so it follows the order of getAllAdvancements at the last reload.
     */
    private final Map<AdvancementHolder, AdvancementProgress> progress = new LinkedHashMap<>();
    /**
     * Not final, because setPlayer can hand this progress to another ServerPlayer object.
     */
    private ServerPlayer player;

    public PlayerAdvancements(ServerAdvancementManager manager, ServerPlayer player) {
        this.player = player;
        this.reload(manager);
    }

    public void setPlayer(ServerPlayer player) {
        this.player = player;
    }

    /** Starts over with the server's advancements, listening to every criterion. */
    public void reload(ServerAdvancementManager manager) {
        // Drops this object's listeners from every trigger before clearing progress, so no
        // listener stays behind for an advancement that is gone.
        this.stopListening();
        this.progress.clear();
        for (AdvancementHolder holder : manager.getAllAdvancements()) {
            this.progress.put(holder, new AdvancementProgress(holder.value().criteria().keySet()));
            // Adds one listener per criterion, keyed by the holder and the criterion's name, so a
            // firing trigger knows which criterion to award.
            holder.value().criteria().forEach((name, criterion) -> this.listen(criterion, holder, name));
        }
    }

    private <T extends CriterionTriggerInstance> void listen(Criterion<T> criterion, AdvancementHolder holder, String name) {
        // The trigger keeps the listener under this PlayerAdvancements, and
        // stopListening(PlayerAdvancements) removes it the same way.
        criterion.trigger().addPlayerListener(this, new CriterionTrigger.Listener<>(criterion.triggerInstance(), holder, name));
    }

    private <T extends CriterionTriggerInstance> void stopListening(Criterion<T> criterion, AdvancementHolder holder, String name) {
        // Builds a listener from the same instance, holder and name that listen used, and asks the
        // trigger to remove it.
        criterion.trigger().removePlayerListener(this, new CriterionTrigger.Listener<>(criterion.triggerInstance(), holder, name));
    }

    public void stopListening() {
        // Goes through every trigger type in the registry, whether or not it has listeners for
        // this player.
        for (CriterionTrigger<?> trigger : BuiltInRegistries.TRIGGER_TYPES) {
            trigger.removePlayerListeners(this);
        }
    }

    /** Grants the criterion: its trigger stops listening, and the client gets the new progress. */
    public boolean award(AdvancementHolder advancement, String criterionKey) {
        AdvancementProgress progress = this.getOrStartProgress(advancement);
        // When grantProgress reports no change, nothing is removed or sent, and the caller gets
        // false.
        if (!progress.grantProgress(criterionKey)) {
            return false;
        }
        this.stopListening(advancement.value().criteria().get(criterionKey), advancement, criterionKey);
        // A player with no connection gets no packet, but the criterion is still granted and its
        // listener is still removed.
        if (this.player.connection != null) {
            // Sends only this advancement's progress, under its id, as a new AdvancementProgress
            // built from the current one.
            this.player.connection.send(new ClientboundUpdateAdvancementsPacket(false, Map.of(advancement.id(), new AdvancementProgress(progress))));
        }
        return true;
    }

    public AdvancementProgress getOrStartProgress(AdvancementHolder advancement) {
        // An advancement that was not present at the last reload starts with empty progress over
        // all its criteria.
        return this.progress.computeIfAbsent(advancement, holder -> new AdvancementProgress(holder.value().criteria().keySet()));
    }
}
