/*
 * Sends every `GenshinAttributes` registration to NeoForge's deferred `ATTRIBUTES` register and
 * returns the resulting holder.
 */
package net.galtevik.genshincraft.mixin.neoforge.register;

import net.galtevik.genshincraft.attribute.GenshinAttributes;
import net.galtevik.genshincraft.attribute.PercentAttribute;
import net.galtevik.genshincraft.neoforge.GenshinCraftNeoForge;
import net.minecraft.core.Holder;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.neoforged.neoforge.common.PercentageAttribute;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;

@Mixin(GenshinAttributes.class)
public class Attributes {

    @Overwrite
    private static Holder<Attribute> register(String id, Attribute attribute) {
        Attribute object = attribute;
        // A `PercentAttribute` is rebuilt as NeoForge's `PercentageAttribute` with the same
        // description id, default, minimum and maximum. Any other attribute is registered as
        // given.
        if (attribute instanceof PercentAttribute attr) {
            object = new PercentageAttribute(attr.getDescriptionId(), attr.getDefaultValue(), attr.getMinValue(), attr.getMaxValue());
        }
        // The lambda can capture only an effectively final local, and `object` may be reassigned
        // above, so it is copied first.
        var obj = object;
        return GenshinCraftNeoForge.ATTRIBUTES.register(id, () -> obj).getDelegate();
    }
}
