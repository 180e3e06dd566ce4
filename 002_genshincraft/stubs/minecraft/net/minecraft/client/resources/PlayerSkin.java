// Stand-in for Minecraft's PlayerSkin: only the members this project calls.
package net.minecraft.client.resources;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceLocation;

/**
 * texture is required. The URL, cape and elytra may be null. WIDE is the only model.
 */
public record PlayerSkin(ResourceLocation texture, @Nullable String textureUrl, @Nullable ResourceLocation capeTexture, @Nullable ResourceLocation elytraTexture, PlayerSkin.Model model, boolean secure) {
    public enum Model {
        WIDE
    }
}
