/*
 * Lets chat components whose contents are FormattedContents round-trip through JSON. On serialize,
 * the hook writes a formatted_text key and an optional args array into the object the default code
 * is building, then returns early. Nested component args are serialized through the shadowed
 * method_10874, and any other arg is written as its String.valueOf text. On deserialize, a HEAD
 * hook turns any object with formatted_text back into a component through class_5250.method_43477.
 * Every other element goes on to the default deserializer.
 */
package net.galtevik.genshincraft.mixin.shadow;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.llamalad7.mixinextras.sugar.Local;

import java.lang.reflect.Type;
import java.util.ArrayList;

import net.galtevik.genshincraft.network.shadow.FormattedContents;
import net.minecraft.class_2561;
import net.minecraft.class_5250;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = class_2561.class_2562.class, priority = Integer.MIN_VALUE)
public abstract class ComponentSerializerMixin {

    @Inject(method = "serialize(Lnet/minecraft/network/chat/Component;Ljava/lang/reflect/Type;Lcom/google/gson/JsonSerializationContext;)Lcom/google/gson/JsonElement;", at = @At(value = "INVOKE_ASSIGN", target = "Lnet/minecraft/network/chat/Component;getContents()Lnet/minecraft/network/chat/ComponentContents;"), cancellable = true)
    private void serialize(class_2561 component, Type type, JsonSerializationContext context, CallbackInfoReturnable<JsonElement> returnable, @Local JsonObject object) {
        if (component.method_10851() instanceof FormattedContents contents) {
            object.addProperty("formatted_text", contents.getText());
            // An empty arg list writes no args key; deserializing then yields an empty array, so
            // empty lists still round-trip.
            if (!contents.getArgs().isEmpty()) {
                JsonArray array = new JsonArray();
                contents.getArgs().forEach(o -> {
                    if (o instanceof class_2561 c) {
                        // Component args recurse through the full serializer, so their own style
                        // and children are kept.
                        array.add(this.method_10874(c, type, context));
                    } else {
                        // Non-component args keep only their text, e.g. the integer 5 is written
                        // as the string "5" and its type is not restored.
                        array.add(new JsonPrimitive(String.valueOf(o)));
                    }
                });
                object.add("args", array);
            }
            // Setting the return value cancels the rest of serialize, so the default contents
            // handling never runs for these components.
            returnable.setReturnValue(object);
        }
    }

    @Shadow
    public abstract JsonElement method_10874(class_2561 component, Type type, JsonSerializationContext context);

    @Shadow
    public abstract class_5250 method_10871(JsonElement element, Type type, JsonDeserializationContext context) throws JsonParseException;

    @Shadow
    private static Object method_43474(Object object) {
        return null;
    }

    /**
     * Runs first for every element; a JSON object carrying formatted contents is rebuilt here
     * and returned early, so the default deserializer never sees the unknown key.
     */
    @Inject(method = "deserialize(Lcom/google/gson/JsonElement;Ljava/lang/reflect/Type;Lcom/google/gson/JsonDeserializationContext;)Lnet/minecraft/network/chat/MutableComponent;", at = @At("HEAD"), cancellable = true)
    private void genshincraft_hook$onDeserialize(JsonElement element, Type type, JsonDeserializationContext context, CallbackInfoReturnable<class_5250> returnable) {
        // Arrays and primitives are not inspected and always go to the default deserializer.
        if (element instanceof JsonObject object) {
            class_5250 result = genshincraft_hook$deserialize(object, type, context);
            // Null means the object has no formatted_text key, so the default path runs as usual.
            if (result != null) {
                returnable.setReturnValue(result);
            }
        }
    }

    private class_5250 genshincraft_hook$deserialize(JsonObject object, Type type, JsonDeserializationContext context) {
        if (object.has("formatted_text")) {
            String text = object.get("formatted_text").getAsString();
            ArrayList<Object> args = new ArrayList<>();
            if (object.has("args")) {
                // Every arg element, whatever was written for it, is run through the shadowed
                // component deserializer and then method_43474 before being stored.
                object.get("args").getAsJsonArray().forEach(e -> args.add(method_43474(this.method_10871(e, type, context))));
            }
            // The list becomes an Object[] to match the FormattedContents constructor.
            return class_5250.method_43477(new FormattedContents(text, args.toArray()));
        }
        return null;
    }
}
