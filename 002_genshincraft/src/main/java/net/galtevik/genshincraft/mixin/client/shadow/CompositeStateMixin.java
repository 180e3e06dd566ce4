/*
 * Adds createReplace to composite states. The new state reuses every shadowed sub-state by
 * reference except field_21406, which is swapped for the result of its own createReplace. This is
 * the step CompositeRenderTypeMixin calls to get a replacement state.
 */
package net.galtevik.genshincraft.mixin.client.shadow;

import net.galtevik.genshincraft.interfaces.shadow.IReplaceAble;
import net.minecraft.class_1921;
import net.minecraft.class_4668;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(class_1921.class_4688.class)
public class CompositeStateMixin implements IReplaceAble {
    /**
     * The only shard that gets replaced; at runtime it must implement IReplaceAble and return a
     * class_4668.class_4683, or a cast throws ClassCastException.
     */
    @Shadow
    @Final
    public class_4668.class_5939 field_21406;
    @Shadow
    @Final
    public class_4668.class_5942 field_29461;
    @Shadow
    @Final
    private class_4668.class_4685 field_21407;
    @Shadow
    @Final
    private class_4668.class_4672 field_21411;
    @Shadow
    @Final
    class_4668.class_4671 field_21412;
    @Shadow
    @Final
    private class_4668.class_4676 field_21413;
    @Shadow
    @Final
    private class_4668.class_4679 field_21414;
    @Shadow
    @Final
    private class_4668.class_4675 field_21416;
    @Shadow
    @Final
    private class_4668.class_4678 field_21417;
    @Shadow
    @Final
    private class_4668.class_4684 field_21418;
    @Shadow
    @Final
    private class_4668.class_4686 field_21419;
    @Shadow
    @Final
    private class_4668.class_4677 field_21420;
    @Shadow
    @Final
    private class_4668.class_8559 field_44825;
    @Shadow
    @Final
    class_1921.class_4750 field_21852;

    public CompositeStateMixin(class_4668.class_5939 texture, class_4668.class_5942 shader, class_4668.class_4685 transparency, class_4668.class_4672 depthTest, class_4668.class_4671 cull, class_4668.class_4676 lightmap, class_4668.class_4679 overlay, class_4668.class_4675 layering, class_4668.class_4678 outputTarget, class_4668.class_4684 texturing, class_4668.class_4686 writeMask, class_4668.class_4677 lineWidth, class_4668.class_8559 colorLogic, class_1921.class_4750 outlineProperty) {
    }

    @Override
    public Object createReplace() {
        // Arguments follow the constructor's parameter order, from texture first to outline
        // property last, so a change on either side must be mirrored on the other.
        return new CompositeStateMixin((class_4668.class_4683) ((IReplaceAble)(Object) field_21406).createReplace(), field_29461, field_21407, field_21411, field_21412, field_21413, field_21414, field_21416, field_21417, field_21418, field_21419, field_21420, field_44825, field_21852);
    }
}
