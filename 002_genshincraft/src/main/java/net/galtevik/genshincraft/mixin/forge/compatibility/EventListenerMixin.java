/*
 * Replaces the link building in the chat listener of a mention mod with a two-pass rewrite into
 * FormattedContents. In the first pass, each ${expr} is evaluated for the sending player and
 * replaced by a numbered placeholder. In the second pass, URL-like text becomes clickable blue
 * underlined components, with placeholders numbered after the first pass. The result holds the
 * rewritten text plus an args array indexed by those numbers.
 */
package net.galtevik.genshincraft.mixin.forge.compatibility;

import com.llamalad7.mixinextras.sugar.Local;

import io.github.noeppi_noeppi.mods.minemention.EventListener;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.regex.Pattern;

import net.galtevik.genshincraft.network.FormattedContents;
import net.galtevik.genshincraft.util.parser.ExpressionParser;
import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.ClickEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.chat.TextColor;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.common.ForgeHooks;
import net.minecraftforge.event.ServerChatEvent;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(value = EventListener.class, remap = false)
public class EventListenerMixin {

    /**
     * Matches an optional scheme, then an IPv4 address or a dotted name, an optional port, and the
     * rest up to a space, "!", quote, "§", newline or end.
     */
    private static final @Unique Pattern URL_PATTERN = Pattern.compile("((?:[a-z0-9]{2,}://)?(?:(?:[0-9]{1,3}\\.){3}[0-9]{1,3}|[-\\w_]+\\.[a-z]{2,}?)(?::[0-9]{1,5})?.*?(?=[!\"§ \n]|$))", Pattern.CASE_INSENSITIVE);

    @Redirect(method = "serverChat", at = @At(value = "INVOKE", target = "Lnet/minecraftforge/common/ForgeHooks;newChatWithLinks(Ljava/lang/String;)Lnet/minecraft/network/chat/Component;"))
    private Component chat(String message, @Local ServerChatEvent event){
        // Captures the inner text of ${...}, which may not contain "$", "{" or "}", so nested
        // placeholders are not matched.
        var regex = Pattern.compile("\\$\\{([^${}]*)}");
        ServerPlayer player = event.getPlayer();
        var matcher = regex.matcher(message);
        var buffer = new StringBuilder();
        var args = new ArrayList<>();
        var index = 0;
        while (matcher.find()) {
            var key = matcher.group(1);
            // In a replacement string, "\\$" gives a literal "$". So "hi ${x}" becomes "hi ${0}",
            // and the value of x goes into args[0].
            matcher.appendReplacement(buffer, "\\$" + "{" + (index++) + "}");
            var expression = ExpressionParser.parse(key);
            try {
                var result = expression.eval(player);
                // A null result or a failed evaluation keeps the original ${...} text, wrapped as
                // a link-aware component.
                args.add(result == null ? ForgeHooks.newChatWithLinks(matcher.group(0)) : result);
            } catch (Exception ignored){
                args.add(ForgeHooks.newChatWithLinks(matcher.group(0)));
            }
        }
        matcher.appendTail(buffer);
        var text = buffer.toString();
        // The second pass scans the rewritten text. Plain stretches between matches are copied as
        // they are.
        matcher = URL_PATTERN.matcher(text);
        buffer.setLength(0);
        var endIndex = 0;
        while (matcher.find()){
            var start = matcher.start();
            var end = matcher.end();
            var unmatched = text.substring(endIndex, start);
            if (!unmatched.isEmpty()) buffer.append(unmatched);
            endIndex = end;
            var url = text.substring(start, end);
            var component = Component.m_237113_(url);
            try {
                var url1 = new URI(url);
                if (url1.getScheme() == null) {
                    url = "https://" + url;
                }
            } catch (URISyntaxException e) {
                // Text that is not a valid URI stays plain. No arg is added and no index is used
                // up.
                buffer.append(url);
                continue;
            }
            var clickEvent = new ClickEvent(ClickEvent.Action.OPEN_URL, url);
            var style = component.m_7383_().m_131142_(clickEvent).m_131162_(true).m_131148_(TextColor.m_131270_(ChatFormatting.BLUE));
            component.m_6270_(style);
            args.add(component);
            // Continues the shared counter, so if two expressions used 0 and 1, the first link
            // becomes ${2}.
            buffer.append(String.format("${%d}", index++));
        }
        var last = text.substring(endIndex);
        if (!last.isEmpty()) buffer.append(last);
        return MutableComponent.m_237204_(new FormattedContents(buffer.toString(), args.toArray()));
    }
}
