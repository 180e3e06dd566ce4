/*
 * Supplies the script functions url and color, each turning positional arguments into a styled
 * chat component; other names yield null. A MutableComponent argument is restyled in place, not
 * copied.
 */
package net.galtevik.genshincraft.util;

import java.net.URI;

import net.galtevik.genshincraft.script.Function;
import net.galtevik.genshincraft.script.FunctionLookupContext;
import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.ClickEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.HoverEvent;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.chat.Style;
import net.minecraft.network.chat.TextColor;

public class FunctionContext implements FunctionLookupContext {
    @Override
    public Function lookup(String name) {
        return switch (name) {
            case "url" -> args -> {
                MutableComponent component = args[0] instanceof MutableComponent component1 ? component1 :
                        Component.literal(args[0].toString());
                var url = args[1].toString();
                if (new URI(url).getScheme() == null) url = "https://" + url;
                var clickEvent = new ClickEvent(ClickEvent.Action.OPEN_URL, url);
                var style = component.getStyle().withClickEvent(clickEvent).withUnderlined(true);
                // Blue only when the text was wrapped here; a component passed in keeps its
                // colour.
                if (component != args[0]) style = style.withColor(TextColor.fromLegacyFormat(ChatFormatting.BLUE));
                // An optional third argument becomes hover text.
                if (args.length >= 3) {
                    style = style.withHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT,
                            args[2] instanceof Component component1? component1 : Component.literal(args[2].toString())));
                }
                component.setStyle(style);
                return component;
            };
            case "color" -> args -> {
                MutableComponent component = args[1] instanceof MutableComponent component1 ? component1 :
                        Component.literal(args[1].toString());
                // args[0] must be an Integer: casting Object to int unboxes, so a Long or Double
                // throws ClassCastException.
                component.withColor((int) args[0]);
                return component;
            };
            default -> null;
        };
    }
}
