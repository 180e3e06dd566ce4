/*
 * Lets a class_4668.class_4683 instance build a new one whose texture goes through
 * DynamicTextureManager.getTexture, with both boolean fields copied unchanged.
 */
package net.galtevik.genshincraft.mixin.client.shadow;

import java.util.Optional;

import net.galtevik.genshincraft.interfaces.shadow.IReplaceAble;
import net.galtevik.genshincraft.render.shadow.DynamicTextureManager;
import net.minecraft.class_2960;
import net.minecraft.class_4668;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(class_4668.class_4683.class)
public class TextureStateShardMixin implements IReplaceAble {
    @Final
    @Shadow
    public Optional<class_2960> field_21397;

    @Shadow
    public boolean field_21398;

    @Shadow
    public boolean field_21399;

    @Override
    public Object createReplace() {
        // A texture must be present, because get() on an empty field_21397 throws
        // NoSuchElementException.
        return new class_4668.class_4683(DynamicTextureManager.getTexture(field_21397.get()), field_21398, field_21399);
    }
}
