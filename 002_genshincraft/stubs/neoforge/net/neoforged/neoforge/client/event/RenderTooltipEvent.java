// Stand-in for NeoForge's RenderTooltipEvent: only the members this project calls.
package net.neoforged.neoforge.client.event;

import com.mojang.datafixers.util.Either;

import java.util.List;

import net.minecraft.network.chat.FormattedText;
import net.minecraft.world.inventory.tooltip.TooltipComponent;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

/**
 * Gives listeners the list of text and component elements that make up an item's tooltip.
 * GatherComponents keeps a reference to that list, not a copy, so a listener's additions or
 * removals reach whoever built it. It keeps none of the stack, screen size or max width it is
 * given.
 */
public abstract class RenderTooltipEvent extends Event {
    public static class GatherComponents extends Event implements ICancellableEvent {
        private final List<Either<FormattedText, TooltipComponent>> tooltipElements;

        public GatherComponents(ItemStack itemStack, int screenWidth, int screenHeight, List<Either<FormattedText, TooltipComponent>> tooltipElements, int maxWidth) {
            this.tooltipElements = tooltipElements;
        }

        public List<Either<FormattedText, TooltipComponent>> getTooltipElements() {
            return tooltipElements;
        }
    }
}
