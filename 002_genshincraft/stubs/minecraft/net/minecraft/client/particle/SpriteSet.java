// Stand-in for Minecraft's SpriteSet: only the members this project needs.
package net.minecraft.client.particle;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;

public interface SpriteSet {
    /**
     * Called with a particle's age and lifetime to pick the sprite it shows now.
     */
    TextureAtlasSprite get(int age, int lifetime);
}
