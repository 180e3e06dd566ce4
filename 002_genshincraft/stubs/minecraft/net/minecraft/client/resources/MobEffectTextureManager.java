// Stand-in for Minecraft's MobEffectTextureManager: only the members this project calls; an effect's icon is the sprite named by its id in the mob effect atlas.
package net.minecraft.client.resources;

import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;

public class MobEffectTextureManager {
    private final TextureAtlas textureAtlas;

    public MobEffectTextureManager(TextureManager textureManager) {
        // Registering replaces any texture already at the mob effect atlas location.
        this.textureAtlas = new TextureAtlas(ResourceLocation.withDefaultNamespace("textures/atlas/mob_effects.png"));
        textureManager.register(this.textureAtlas.location(), this.textureAtlas);
    }

    public TextureAtlasSprite get(Holder<MobEffect> effect) {
        // An effect held without a registry key falls back to minecraft:missingno, so all such
        // effects share one sprite.
        return this.textureAtlas.getSprite(effect.unwrapKey().map(ResourceKey::location).orElseGet(() -> ResourceLocation.withDefaultNamespace("missingno")));
    }
}
