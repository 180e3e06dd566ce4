/*
 * Lets a texture state shard build a copy whose texture is DynamicTextureManager's replacement for
 * the original location, keeping the blur and mipmap flags.
 */
package net.galtevik.genshincraft.mixin.client;

import java.util.Optional;

import net.galtevik.genshincraft.interfaces.IReplaceAble;
import net.galtevik.genshincraft.render.DynamicTextureManager;
import net.minecraft.client.renderer.RenderStateShard;
import net.minecraft.resources.ResourceLocation;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(RenderStateShard.TextureStateShard.class)
public class TextureStateShardMixin implements IReplaceAble {
    @Shadow
    @Final
    public Optional<ResourceLocation> texture;
    @Shadow
    public boolean blur;
    @Shadow
    public boolean mipmap;

    @Override
    public Object createReplace() {
        // texture.get() requires a present texture; an empty Optional throws
        // NoSuchElementException here.
        return new RenderStateShard.TextureStateShard(DynamicTextureManager.getTexture(this.texture.get()), this.blur, this.mipmap);
    }
}
