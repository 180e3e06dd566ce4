/*
 * Draws the elemental skill and burst HUD from the vision item held at index 255 of the player's
 * vision container. Drawing happens only when vision is enabled and the item validates. The skill
 * icon is 20 pixels, dimmed and overlaid with its cooldown seconds. The burst icon is 36 pixels,
 * drawn dark, split or bright by stored energy against the burst's cost, and greyed with its own
 * cooldown. Key icons sit under both. All quads and text go into one Render and are drawn by the
 * single draw() at the end.
 */
package net.galtevik.genshincraft.render.shadow;

import java.util.function.Function;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.galtevik.genshincraft.data.shadow.CustomComponents;
import net.galtevik.genshincraft.data.shadow.VisionContent;
import net.galtevik.genshincraft.item.shadow.VisionItem;
import net.galtevik.genshincraft.math.Mth;
import net.galtevik.genshincraft.skill.shadow.ElementalBurst;
import net.galtevik.genshincraft.skill.shadow.ElementalSkill;
import net.minecraft.class_1058;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_746;

import org.joml.Matrix4f;

@Environment(EnvType.CLIENT)
public class SkillOverlay {
    public static void render(class_746 player, class_332 guiGraphics, int x, int y) {
        if (player.isVisionEnable()) {
            class_1799 stack = player.getVision().method_5438(255);
            if (stack.method_7909() instanceof VisionItem visionItem && visionItem.valid(stack)) {
                ElementalSkill skill = VisionItem.getSkill(stack);
                ElementalBurst burst = VisionItem.getBurst(stack);
                Render render = new Render();
                Function<class_2960, class_1058> atlas = render.atlas;
                class_327 font = class_310.method_1551().field_1772;
                class_1058 skillIcon = atlas.apply(skill.getIcon());
                class_1058 burstIcon = atlas.apply(burst.getIcon());
                class_1058 eIcon = atlas.apply(Render.e_icon);
                class_1058 qIcon = atlas.apply(Render.q_icon);
                Matrix4f matrix4f = guiGraphics.method_51448().method_23760().method_23761();
                // The skill icon spans baseX..baseX+20 and baseY..baseY+20. The burst icon spans
                // baseX+26..baseX+62 and starts at y-42, which is 14 pixels above baseY.
                int baseX = x - 64;
                int baseY = y - 28;
                VisionContent content = stack.method_57353().method_57829(CustomComponents.VISION);
                // The vision component is required here; the assert is checked only when
                // assertions are enabled.
                assert content != null;
                // Energy is held within 0..cost, so overflow shows as a full icon; for example,
                // gen 50 with cost 40 gives 40.
                float clamp = Mth.clamp(content.gen, 0, burst.getEnergyCost());
                if (content.scd > 0) {
                    var matrix4f1 = new Matrix4f(matrix4f);
                    var text = class_2561.method_43470(String.format("%.1f", content.scd)).method_27696(class_2583.field_24360.method_27704(Fonts.GenshinFont8x)).method_30937();
                    // Text is formatted with one decimal (3.14 becomes "3.1"). Shifting by width *
                    // 0.45 and then scaling by 0.9 moves it back by half its scaled width,
                    // centring it on baseX + 10, the skill icon's middle.
                    matrix4f1.translate(baseX + 10 - font.method_30880(text) * 0.45f, baseY + 6.5f, 0);
                    matrix4f1.scale(0.9f);
                    render.push(matrix4f, baseX, baseY, 20, 20, 0, skillIcon.method_4594(), skillIcon.method_4593(), skillIcon.method_4577(), skillIcon.method_4575(), 0.4f, 0.4f, 0.4f, 0.8f);
                    render.pushText(font, text, 0, 0, -1, false, matrix4f1, class_327.class_6415.field_33995, 0, 15728880);
                } else render.push(matrix4f, baseX, baseY, 20, 20, 0, skillIcon.method_4594(), skillIcon.method_4593(), skillIcon.method_4577(), skillIcon.method_4575(), 1f, 1f, 1f, 0.8f);
                if (clamp == 0)
                    render.push(matrix4f, baseX + 26, y - 42, 36, 36, 0, burstIcon.method_4594(), burstIcon.method_4593(), burstIcon.method_4577(), burstIcon.method_4575(), 0.2f, 0.2f, 0.2f, 0.6f);
                else if (clamp < burst.getEnergyCost()) {
                    // energyRatio is the missing fraction. Example: cost 60 and clamp 15 give
                    // 0.75, so the top 27 rows are drawn dark and the lower 9 normally, or greyed
                    // while bcd > 0. method_4570 with the same fraction gives the V at the split,
                    // so the two parts join into one icon.
                    float energyRatio = 1.0f - (clamp / burst.getEnergyCost());
                    // The cast truncates: a ratio of 0.5 gives 18 rows, and 0.99 gives 35.
                    int filledHeight = (int) (energyRatio * 36);
                    int emptyHeight = 36 - filledHeight;
                    render.push(matrix4f, baseX + 26, y - 42, 36, filledHeight, 0, burstIcon.method_4594(), burstIcon.method_4593(), burstIcon.method_4577(), burstIcon.method_4570(energyRatio), 0.2f, 0.2f, 0.2f, 0.6f);
                    if (content.bcd > 0)
                        render.push(matrix4f, baseX + 26, y - 42 + filledHeight, 36, emptyHeight, 0, burstIcon.method_4594(), burstIcon.method_4570(energyRatio), burstIcon.method_4577(), burstIcon.method_4575(), 0.6f, 0.6f, 0.6f, 0.8f);
                    else render.push(matrix4f, baseX + 26, y - 42 + filledHeight, 36, emptyHeight, 0, burstIcon.method_4594(), burstIcon.method_4570(energyRatio), burstIcon.method_4577(), burstIcon.method_4575());
                } else {
                    if (content.bcd > 0)
                        render.push(matrix4f, baseX + 26, y - 42, 36, 36, 0, burstIcon.method_4594(), burstIcon.method_4593(), burstIcon.method_4577(), burstIcon.method_4575(), 0.6f, 0.6f, 0.6f, 0.8f);
                    else render.push(matrix4f, baseX + 26, y - 42, 36, 36, 0, burstIcon.method_4594(), burstIcon.method_4593(), burstIcon.method_4577(), burstIcon.method_4575());
                }
                if (content.bcd > 0) {
                    var matrix4f1 = new Matrix4f(matrix4f);
                    var text = class_2561.method_43470(String.format("%.1f", content.bcd)).method_27696(class_2583.field_24360.method_27704(Fonts.GenshinFont12x)).method_30937();
                    // Unscaled text, so half its width is subtracted to centre it on baseX + 44,
                    // the middle of the 36-pixel burst icon.
                    matrix4f1.translate(baseX + 44 - font.method_30880(text) * 0.5f, y - 27, 0);
                    render.pushText(font, text, 0, 0, -1, false, matrix4f1, class_327.class_6415.field_33995, 0, 15728880);
                }
                // 8-pixel-wide key icons under each icon: baseX+6 centres on baseX+10 and baseX+40
                // centres on baseX+44, matching the two cooldown texts.
                render.push(matrix4f, baseX + 6, baseY + 19, 8, 6.75f, 0, eIcon.method_4594(), eIcon.method_4593(), eIcon.method_4577(), eIcon.method_4575());
                render.push(matrix4f, baseX + 40, baseY + 19, 8, 6.75f, 0, qIcon.method_4594(), qIcon.method_4593(), qIcon.method_4577(), qIcon.method_4575());
                render.draw();
            }
        }
    }
}
