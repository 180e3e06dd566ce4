/*
 * Draws the elemental skill and burst icons for the player's vision item in a block left of and
 * above (x, y), shading them by cooldown and burst energy and printing the remaining cooldowns. It
 * reads the item's vision component, queues all quads and text on a new Render, and flushes them
 * with one draw() at the end. Nothing is drawn unless vision is enabled and the item in slot 255
 * is a VisionItem that passes valid.
 */
package net.galtevik.genshincraft.render;

import java.util.function.Function;

import net.galtevik.genshincraft.data.CustomComponents;
import net.galtevik.genshincraft.data.VisionContent;
import net.galtevik.genshincraft.item.VisionItem;
import net.galtevik.genshincraft.math.Mth;
import net.galtevik.genshincraft.skill.ElementalBurst;
import net.galtevik.genshincraft.skill.ElementalSkill;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

import org.joml.Matrix4f;

@OnlyIn(Dist.CLIENT)
public class SkillOverlay {
    public static void render(LocalPlayer player, GuiGraphics graphics, int x, int y) {
        if (player.isVisionEnable()) {
            final ItemStack stack = player.getVision().getItem(255);
            if (stack.getItem() instanceof VisionItem && ((VisionItem) stack.getItem()).valid(stack)) {
                final ElementalSkill skill = VisionItem.getSkill(stack);
                final ElementalBurst burst = VisionItem.getBurst(stack);
                final var render = new Render();
                final Function<net.minecraft.resources.ResourceLocation, TextureAtlasSprite> atlas = render.atlas;
                final var font = Minecraft.getInstance().font;
                final var skill_icon = atlas.apply(skill.getIcon());
                final var burst_icon = atlas.apply(burst.getIcon());
                final var e_icon = atlas.apply(Render.e_icon);
                final var q_icon = atlas.apply(Render.q_icon);
                final var pose4f = graphics.pose().last().pose();
                // Top-left of the 20-pixel skill icon; the 36-pixel burst icon sits to its right
                // at px + 26, y - 42.
                final var px = x - 64;
                final var py = y - 28;
                final VisionContent data = stack.getComponents().get(CustomComponents.VISION);
                assert data != null;
                // The clamped energy gen picks which of the four burst drawings below is used.
                float gen = Mth.clamp(data.gen, 0.0f, burst.getEnergyCost());
                // A skill cooldown scd that is not above zero draws the icon bright; otherwise it
                // is dimmed to 0.4 and the seconds left, to one decimal, are printed over it.
                if (!(data.scd > 0)) {
                    render.push(pose4f, px, py, 20.0f, 20.0f, 0, skill_icon.getU0(), skill_icon.getV0(), skill_icon.getU1(), skill_icon.getV1(), 1f, 1f, 1f, 0.8f);
                } else {
                    final var pose = new Matrix4f(pose4f);
                    FormattedCharSequence charSequence = Component.literal(String.format("%.1f", data.scd)).withStyle(Style.EMPTY.withFont(Fonts.GenshinFont8x)).getVisualOrderText();
                    // Centres the text on the 20-pixel icon: after the 0.9 scale, half the text
                    // spans 0.45 of its width, so a 20-wide string starts at px + 1 and ends at px
                    // + 19.
                    pose.translate(px + 10 - font.width(charSequence) * 0.45f, py + 6.5f, 0.0f);
                    pose.scale(0.90f);
                    render.push(pose4f, px, py, 20.0f, 20.0f, 0, skill_icon.getU0(), skill_icon.getV0(), skill_icon.getU1(), skill_icon.getV1(), 0.4f, 0.4f, 0.4f, 0.8f);
                    render.pushText(font, charSequence, 0, 0, 0xFFFFFFFF, false, pose, Font.DisplayMode.POLYGON_OFFSET, 0, LightTexture.FULL_BRIGHT);
                }
                // No energy: the whole burst icon is drawn dark.
                if (gen == 0) {
                    render.push(pose4f, px + 26, y - 42, 36.0f, 36.0f, 0, burst_icon.getU0(), burst_icon.getV0(), burst_icon.getU1(), burst_icon.getV1(), 0.2f, 0.2f, 0.2f, 0.6f);
                } else if (gen < burst.getEnergyCost()) {
                    float f = 1.0f - gen / burst.getEnergyCost();
                    int ih = (int) (f * 36);

                    render.push(pose4f, px + 26, y - 42, 36.0f, ih, 0, burst_icon.getU0(), burst_icon.getV0(), burst_icon.getU1(), burst_icon.getV(f), 0.2f, 0.2f, 0.2f, 0.6f);

                    if (data.bcd > 0) {
                        render.push(pose4f, px + 26, y - 42 + ih, 36.0f, 36 - ih, 0, burst_icon.getU0(), burst_icon.getV(f), burst_icon.getU1(), burst_icon.getV1(), 0.6f, 0.6f, 0.6f, 0.8f);
                    } else {
                        render.push(pose4f, px + 26, y - 42 + ih, 36.0f, 36 - ih, 0, burst_icon.getU0(), burst_icon.getV(f), burst_icon.getU1(), burst_icon.getV1());
                    }

                } else if (data.bcd > 0) {
                    render.push(pose4f, px + 26, y - 42, 36.0f, 36.0f, 0, burst_icon.getU0(), burst_icon.getV0(), burst_icon.getU1(), burst_icon.getV1(), 0.6f, 0.6f, 0.6f, 0.8f);
                } else {
                    render.push(pose4f, px + 26, y - 42, 36.0f, 36.0f, 0, burst_icon.getU0(), burst_icon.getV0(), burst_icon.getU1(), burst_icon.getV1());
                }
                // The burst cooldown is printed unscaled and centred on px + 44, the middle of the
                // burst icon.
                if (data.bcd > 0) {
                    final var pose = new Matrix4f(pose4f);
                    FormattedCharSequence charSequence = Component.literal(String.format("%.1f", data.bcd)).withStyle(Style.EMPTY.withFont(Fonts.GenshinFont12x)).getVisualOrderText();
                    pose.translate(px + 44 - font.width(charSequence) * 0.5f, y - 27, 0.0f);
                    render.pushText(font, charSequence, 0, 0, 0xFFFFFFFF, false, pose, Font.DisplayMode.POLYGON_OFFSET, 0, LightTexture.FULL_BRIGHT);
                }
                // Small E and Q badges near the bottom of the skill and burst icons.
                render.push(pose4f, px + 6, py + 19, 8.0f, 6.75f, 0, e_icon.getU0(), e_icon.getV0(), e_icon.getU1(), e_icon.getV1());
                render.push(pose4f, px + 40, py + 19, 8.0f, 6.75f, 0, q_icon.getU0(), q_icon.getV0(), q_icon.getU1(), q_icon.getV1());

                // The one flush in this method; it draws every quad and text queued on this
                // Render.
                render.draw();
            }
        }
    }
}
