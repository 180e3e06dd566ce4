// Stand-in for Minecraft's DefaultPlayerSkin: only what AbstractClientPlayer needs for its skin.
package net.minecraft.client.resources;

import net.minecraft.resources.ResourceLocation;

public class DefaultPlayerSkin {
    /**
     * One shared skin for every player: the wide model, with no URL, cape or elytra, marked
     * secure.
     */
    private static final PlayerSkin DEFAULT_SKIN = new PlayerSkin(ResourceLocation.withDefaultNamespace("textures/entity/player/wide/steve.png"), null, null, null, PlayerSkin.Model.WIDE, true);

    public static PlayerSkin getDefaultSkin() {
        return DEFAULT_SKIN;
    }
}
