// Stand-in for NeoForge's ClientHooks: only the members the stand-ins call.
package net.neoforged.neoforge.client;

import com.mojang.datafixers.util.Either;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.stream.Stream;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.inventory.tooltip.ClientTooltipComponent;
import net.minecraft.network.chat.FormattedText;
import net.minecraft.world.inventory.tooltip.TooltipComponent;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.client.event.RenderTooltipEvent;
import net.neoforged.neoforge.common.NeoForge;

public class ClientHooks {
    // The text lines, with the item's image second, go through RenderTooltipEvent.GatherComponents;
    // text becomes text components, the rest goes through the registered factories.
    public static List<ClientTooltipComponent> gatherTooltipComponents(ItemStack stack, List<? extends FormattedText> textElements, Optional<TooltipComponent> itemComponent, int mouseX, int screenWidth, int screenHeight, Font fallbackFont) {
        // Text lines go in as the left side of each Either, so listeners and the mapping below can
        // tell them apart from image components.
        List<Either<FormattedText, TooltipComponent>> elements = new ArrayList<>();
        for (FormattedText text : textElements) {
            elements.add(Either.left(text));
        }
        // Inserted at index 1, just after the first text line. When an item component is present,
        // textElements must hold at least one line, because add(1, ...) on an empty list throws
        // IndexOutOfBoundsException.
        itemComponent.ifPresent(component -> elements.add(1, Either.right(component)));
        RenderTooltipEvent.GatherComponents event = new RenderTooltipEvent.GatherComponents(stack, screenWidth, screenHeight, elements, -1);
        // Listeners may add, remove or reorder entries in the list before it is read back through
        // getTooltipElements.
        NeoForge.EVENT_BUS.post(event);
        // A canceled event yields no tooltip components at all.
        if (event.isCanceled()) {
            return List.of();
        }
        // The font splits each text element at a width of 400, so one long line can become several
        // components, while each image component becomes exactly one.
        return event.getTooltipElements().stream()
                .flatMap(either -> either.map(text -> fallbackFont.split(text, 400).stream().map(ClientTooltipComponent::create), component -> Stream.of(ClientTooltipComponent.create(component))))
                .toList();
    }
}
