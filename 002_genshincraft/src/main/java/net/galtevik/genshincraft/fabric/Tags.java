package net.galtevik.genshincraft.fabric;

import com.mojang.datafixers.util.Either;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.screens.inventory.tooltip.ClientTooltipComponent;
import net.minecraft.network.chat.FormattedText;
import net.minecraft.world.inventory.tooltip.TooltipComponent;
import net.minecraft.world.item.ItemStack;

/**
 * Fabric builds tooltips as client components, so the element line is replaced there instead of in
 * the Either list the shared Tags class works on.
 */
public class Tags {
    /**
     * Runs the shared infusion check on a one-line list and moves the ElementTooltip it writes into
     * components at index. ElementTooltip is its own client component, so no conversion is needed.
     * With no matching tag the list is left as it was and false is returned.
     */
    public static boolean hasElementInfusion(ItemStack stack, List<ClientTooltipComponent> components, int index) {
        List<Either<FormattedText, TooltipComponent>> line = new ArrayList<>();
        // A single placeholder entry gives the shared method an index 0 to write its tooltip into.
        line.add(Either.left(FormattedText.of("")));
        if (!net.galtevik.genshincraft.linkage.Tags.hasElementInfusion(stack, line, 0)) return false;
        // Removing and re-adding at the same index keeps every other line in place.
        components.remove(index);
        // Throws if the shared method reported a match without writing a component.
        components.add(index, (ClientTooltipComponent) line.get(0).right().orElseThrow());
        return true;
    }
}
