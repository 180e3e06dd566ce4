// Stand-in for Minecraft's WidgetSprites: only the members this project calls.
package net.minecraft.client.gui.components;

import net.minecraft.resources.ResourceLocation;

public record WidgetSprites(ResourceLocation enabled, ResourceLocation disabled, ResourceLocation enabledFocused, ResourceLocation disabledFocused) {
    /**
     * Two-sprite form: the enabled and disabled looks are the same, and only focus selects between
     * the two sprites.
     */
    public WidgetSprites(ResourceLocation sprite, ResourceLocation spriteFocused) {
        this(sprite, sprite, spriteFocused, spriteFocused);
    }

    /**
     * Three-sprite form: disabledFocused reuses disabled, so a disabled widget looks the same
     * whether focused or not.
     */
    public WidgetSprites(ResourceLocation enabled, ResourceLocation disabled, ResourceLocation enabledFocused) {
        this(enabled, disabled, enabledFocused, disabled);
    }

    /**
     * get(true, false) returns enabled and get(false, true) returns disabledFocused; each of the
     * four flag pairs maps to one field.
     */
    public ResourceLocation get(boolean enabled, boolean focused) {
        if (enabled) {
            return focused ? this.enabledFocused : this.enabled;
        }
        return focused ? this.disabledFocused : this.disabled;
    }
}
