/*
 * Resolves script function names to text builders: "color" tints text and "url" makes it a
 * clickable link with optional hover text. Each lambda wraps a plain argument as literal text from
 * its toString, but edits and returns an argument that is already mutable text; unknown names give
 * null.
 */
package net.galtevik.genshincraft.util.shadow;

import java.net.URI;

import net.galtevik.genshincraft.script.Function;
import net.galtevik.genshincraft.script.FunctionLookupContext;
import net.minecraft.class_124;
import net.minecraft.class_2558;
import net.minecraft.class_2561;
import net.minecraft.class_2568;
import net.minecraft.class_2583;
import net.minecraft.class_5250;
import net.minecraft.class_5251;

public class FunctionContext implements FunctionLookupContext {
    @Override
    public Function lookup(String name) {
        return switch (name) {
            case "color" -> args -> {
                class_5250 text = args[1] instanceof class_5250 mt ? mt : class_2561.method_43470(args[1].toString());
                // args[0] must be an Integer or the cast fails; mutable text passed as args[1] is
                // recolored in place.
                text.method_54663((Integer) args[0]);
                return text;
            };
            case "url" -> args -> {
                class_5250 text = args[0] instanceof class_5250 mt ? mt : class_2561.method_43470(args[0].toString());
                String url = args[1].toString();
                if (new URI(url).getScheme() == null) {
                    url = "https://" + url;
                }
                class_2558 clickEvent = new class_2558(class_2558.class_2559.field_11749, url);
                class_2583 style = text.method_10866().method_10958(clickEvent).method_30938(true);
                // text created here from a plain value gets a link color
                if (text != args[0]) {
                    style = style.method_27703(class_5251.method_27718(class_124.field_1078));
                }
                // An optional third argument becomes the hover text, kept as is when it is already
                // text.
                if (args.length >= 3) {
                    style = style.method_10949(new class_2568(class_2568.class_5247.field_24342, args[2] instanceof class_2561 rt ? rt : class_2561.method_43470(args[2].toString())));
                }
                text.method_10862(style);
                return text;
            };
            default -> null;
        };
    }
}
