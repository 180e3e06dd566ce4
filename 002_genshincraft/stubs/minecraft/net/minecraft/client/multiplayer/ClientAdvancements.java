// Stand-in for Minecraft's ClientAdvancements: the advancement progress the server told the client,
// handed to a listener (the advancements screen or the toasts in the game).
package net.minecraft.client.multiplayer;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.network.protocol.game.ClientboundUpdateAdvancementsPacket;
import net.minecraft.resources.ResourceLocation;

public class ClientAdvancements {
    private final Map<ResourceLocation, AdvancementProgress> progress = new HashMap<>();
    @Nullable
    private ClientAdvancements.Listener listener;

    public void update(ClientboundUpdateAdvancementsPacket packet) {
        // With reset, the packet's entries become the whole set. Otherwise they merge in, and an
        // entry replaces any stored one with the same id. The listener is not told about cleared
        // entries.
        if (packet.reset()) {
            this.progress.clear();
        }
        packet.getProgress().forEach((id, progress) -> {
            this.progress.put(id, progress);
            if (this.listener != null) {
                this.listener.onUpdateAdvancementProgress(id, progress);
            }
        });
    }

    public void setListener(@Nullable ClientAdvancements.Listener listener) {
        this.listener = listener;
        if (listener != null) {
            // A new listener is first sent everything stored so far, so it misses nothing that
            // arrived earlier. Passing null only detaches the old one.
            this.progress.forEach(listener::onUpdateAdvancementProgress);
        }
    }

    // The real listener gets the advancement's node in the advancement tree; the stand-in has no tree.
    public interface Listener {
        void onUpdateAdvancementProgress(ResourceLocation advancement, AdvancementProgress progress);
    }
}
