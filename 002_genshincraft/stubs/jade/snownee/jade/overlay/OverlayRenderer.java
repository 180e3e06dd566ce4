// Stand-in for Jade's OverlayRenderer: only what the stand-in draws. For the block or entity under
// the crosshair, Jade's tooltip: its name, and for a block the harvest tools; nothing for a hidden
// entity. It keeps clear of the boss bar area ClientProxy reports. No box or layout is drawn.
package snownee.jade.overlay;

import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.Rect2i;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;

import snownee.jade.addon.harvest.HarvestToolProvider;
import snownee.jade.impl.WailaClientRegistration;
import snownee.jade.util.ClientProxy;

public class OverlayRenderer {
    public static void renderOverlay(GuiGraphics guiGraphics) {
        Minecraft minecraft = Minecraft.getInstance();
        HitResult target = minecraft.hitResult;
        // With no level or nothing targeted, nothing is drawn and the drawer is left as it was.
        if (minecraft.level == null || target == null || target.getType() == HitResult.Type.MISS) {
            return;
        }
        // The previous drawer is restored at the end, so only the drawing in between is marked as
        // jade's.
        String drawer = RenderSystem.setDrawer("jade");
        Rect2i bossBar = ClientProxy.getBossBarRect();
        // The text starts just under the boss bars. For example, a bar at y 12 that is 19 high
        // gives y 31; with no bars, y is 0.
        int y = bossBar != null ? bossBar.getY() + bossBar.getHeight() : 0;
        if (bossBar != null) {
            RenderSystem.drawn("below boss bar " + bossBar.getX() + "," + bossBar.getY() + " " + bossBar.getWidth() + "x" + bossBar.getHeight());
        }
        if (target instanceof EntityHitResult entityHit) {
            Entity entity = entityHit.getEntity();
            // A hidden entity type gets nothing drawn, not even its name.
            if (!WailaClientRegistration.INSTANCE.shouldHide(entity)) {
                guiGraphics.drawString(minecraft.font, entity.getDisplayName(), guiGraphics.guiWidth() / 2, y + 4, 0xFFFFFFFF, true);
            }
        } else if (target instanceof BlockHitResult blockHit) {
            BlockPos pos = blockHit.getBlockPos();
            BlockState state = minecraft.level.getBlockState(pos);
            // The name goes at y+4 and the tools 10 lower at y+14, both starting from the screen's
            // horizontal centre.
            guiGraphics.drawString(minecraft.font, state.getBlock().getName(), guiGraphics.guiWidth() / 2, y + 4, 0xFFFFFFFF, true);
            int x = guiGraphics.guiWidth() / 2;
            for (ItemStack tool : HarvestToolProvider.getTools(state, minecraft.level, pos)) {
                guiGraphics.renderItem(tool, x, y + 14);
                // Tools are 18 pixels apart: a 16-pixel item plus a 2-pixel gap.
                x += 18;
            }
        }
        RenderSystem.setDrawer(drawer);
    }
}
