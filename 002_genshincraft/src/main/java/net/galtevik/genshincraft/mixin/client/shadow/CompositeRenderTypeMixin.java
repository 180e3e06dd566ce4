/*
 * Gives composite render types a createReplace that rebuilds one from the same name, format, mode,
 * buffer size and flags, with the composite state replaced through CompositeStateMixin's
 * createReplace.
 */
package net.galtevik.genshincraft.mixin.client.shadow;

import net.galtevik.genshincraft.interfaces.shadow.IReplaceAble;
import net.minecraft.class_1921;
import net.minecraft.class_293;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(class_1921.class_4687.class)
public class CompositeRenderTypeMixin extends class_1921 implements IReplaceAble {
    @Shadow
    @Final
    public class_1921.class_4688 field_21403;

    public CompositeRenderTypeMixin(String name, class_293 format, class_293.class_5596 mode, int bufferSize, boolean affectsCrumbling, boolean sortOnUpload, class_1921.class_4688 state) {
        super(name, format, mode, bufferSize, affectsCrumbling, sortOnUpload, null, null);
    }

    @Override
    public class_1921 createReplace() {
        // Casting through Object lets the IReplaceAble cast compile, since the interface is only
        // added to field_21403's type at runtime by the mixin.
        return new CompositeRenderTypeMixin(this.field_21363, this.method_23031(), this.method_23033(), this.method_22722(), this.method_23037(), this.method_60894(), (class_1921.class_4688) ((IReplaceAble) (Object) this.field_21403).createReplace());
    }
}
