/*
 * A tooltip line that shows a 10-pixel atlas sprite followed by text. Height is fixed at 12, and
 * width is 12 plus the text's width, leaving a 12-pixel column for the icon. Text is drawn in
 * 0x333333 without shadow. The icon is drawn through a new Render that is flushed at once.
 * TypeComponent carries a stack but presents as empty content, with no siblings, the empty style
 * and an empty visual sequence.
 */
package net.galtevik.genshincraft.render.shadow;

import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1058;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_2960;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_4597;
import net.minecraft.class_5481;
import net.minecraft.class_5632;
import net.minecraft.class_5684;
import net.minecraft.class_7417;
import net.minecraft.class_8828;

import org.jetbrains.annotations.NotNull;
import org.joml.Matrix4f;

@Environment(EnvType.CLIENT)
public class TypeTooltip implements class_5632, class_5684 {
    public static final class_2960 quantum = class_2960.method_60655("genshincraft", "custom/quantum");
    private final class_2561 component;
    private final class_2960 texture;

    public TypeTooltip(class_2561 component, class_2960 texture) {
        this.component = component;
        this.texture = texture;
    }

    @Override
    public int method_32661() {
        return 12;
    }

    @Override
    public int method_32664(@NotNull class_327 font) {
        // The text is drawn 12 pixels right of x, so the 12 here accounts for the icon column.
        return 12 + font.method_27525(component);
    }

    @Override
    public void method_32665(@NotNull class_327 font, int x, int y, Matrix4f matrix4f, class_4597.@NotNull class_4598 bufferSource) {
        font.method_30882(component, x + 12, y, 0x333333, false, matrix4f, bufferSource, class_327.class_6415.field_33995, 0, 15728880);
    }

    @Override
    public void method_32666(@NotNull class_327 font, int x, int y, class_332 guiGraphics) {
        var render = new Render();
        class_1058 sprite = render.atlas.apply(texture);
        // The 10 by 10 sprite is lifted 0.6 pixels and drawn at depth 0, then drawn by draw()
        // before returning.
        render.push(guiGraphics.method_51448().method_23760().method_23761(), x, y - 0.6f, 10, 10, 0, sprite.method_4594(), sprite.method_4593(), sprite.method_4577(), sprite.method_4575());
        render.draw();
    }

    public static class TypeComponent implements class_2561 {
        public class_1799 stack;

        public TypeComponent(class_1799 stack) {
            this.stack = stack;
        }

        @NotNull
        @Override
        public class_2583 method_10866() {
            return class_2583.field_24360;
        }

        @NotNull
        @Override
        public class_7417 method_10851() {
            return class_8828.method_54232("");
        }

        @NotNull
        @Override
        public List<class_2561> method_10855() {
            return List.of();
        }

        @NotNull
        @Override
        public class_5481 method_30937() {
            return class_5481.field_26385;
        }
    }
}
