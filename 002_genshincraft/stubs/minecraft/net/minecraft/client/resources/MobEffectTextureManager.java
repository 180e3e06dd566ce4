// Stand-in for Minecraft's MobEffectTextureManager: only the members this project calls; sprites are looked up in a map.
package net.minecraft.client.resources;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.Holder;
import net.minecraft.world.effect.MobEffect;

public class MobEffectTextureManager {
    private final Map<Holder<MobEffect>, TextureAtlasSprite> sprites = new HashMap<>();

    public TextureAtlasSprite get(Holder<MobEffect> effect) {
        return this.sprites.get(effect);
    }
}
