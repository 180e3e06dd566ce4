/*
 * Hooks that a set implements to grant and revoke its two-piece and four-piece effects on a player
 * and to add tooltip lines. highQuality defaults to false unless a set overrides it.
 */
package net.galtevik.genshincraft.item.artifact;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;

public abstract class ArtifactSet {
    public abstract void apply2Piece(Player player);

    public abstract void apply4Piece(Player player);

    public abstract void remove2Piece(Player player);

    public abstract void remove4Piece(Player player);

    public abstract void applyTooltips(List<Component> list);

    public boolean highQuality() {
        return false;
    }
}
