/*
 * Tooltip component showing a gray translated cost label followed by one or two item stacks drawn
 * as icons with their counts. The one-argument constructor shows only the unction cost and leaves
 * the second slot as the empty stack. Both width and drawing branch on whether that second stack
 * is empty, reserving 18 pixels per shown stack.
 */
package net.galtevik.genshincraft.render.shadow;

import net.galtevik.genshincraft.item.shadow.GenshinItems;
import net.minecraft.class_124;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_5684;

public class ArtifactEnhancingTooltip implements class_5684 {
    private static final class_2561 text = class_2561.method_43471("tooltip.artifact.enhancing_cost").method_27692(class_124.field_1080);
    /**
     * cost2 is the empty stack when only one cost is given. method_32664 and method_32666 test it
     * to decide whether a second slot exists.
     */
    private final class_1799 cost1, cost2;

    public ArtifactEnhancingTooltip(int unction) {
        this.cost1 = new class_1799(GenshinItems.sanctifying_unction, unction);
        this.cost2 = class_1799.field_8037;
    }

    public ArtifactEnhancingTooltip(int essence, int unction) {
        this.cost1 = new class_1799(GenshinItems.sanctifying_essence, essence);
        this.cost2 = new class_1799(GenshinItems.sanctifying_unction, unction);
    }

    @Override
    public int method_32661() {
        // Fixed height, the same whether one or two stacks are shown.
        return 20;
    }

    @Override
    public int method_32664(class_327 textRenderer) {
        // Label width plus 18 per stack. For example, a 60-pixel label gives 78 with one cost and
        // 96 with two.
        return textRenderer.method_27525(text) + (this.cost2.method_7960() ? 18 : 36);
    }

    @Override
    public void method_32666(class_327 textRenderer, int x, int y, class_332 context) {
        // The label is drawn 5 pixels below the y used for the stacks.
        context.method_51439(textRenderer, text, x, y + 5, -1, true);
        int i = textRenderer.method_27525(text);
        if (this.cost2.method_7960()) {
            context.method_51445(this.cost1, x + i, y);
            context.method_51431(textRenderer, this.cost1, x + i, y);
        } else {
            context.method_51445(this.cost1, x + i, y);
            context.method_51431(textRenderer, this.cost1, x + i, y);
            // The second stack goes one 18-pixel slot to the right of the first, matching the
            // extra 18 counted in the width.
            context.method_51445(this.cost2, x + i + 18, y);
            context.method_51431(textRenderer, this.cost2, x + i + 18, y);
        }
    }
}
