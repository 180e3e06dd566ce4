/*
 * Extends the chat component JSON serializer so FormattedContents survive a round trip. On output,
 * a "formatted_text" string and an optional "args" array are added. On input, objects with that
 * key are rebuilt before the default deserializer runs. Both directions recurse through the
 * target's own shadowed serialize and deserialize, so nested component args are handled at any
 * depth.
 */
package net.galtevik.genshincraft.mixin;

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
import java.util.List;

import net.galtevik.genshincraft.network.FormattedContents;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = Component.Serializer.class, priority = Integer.MIN_VALUE)
public abstract class ComponentSerializerMixin {

    /**
     * Shadowed so that component args can be serialized recursively by the target's own logic.
     */
    @Shadow public abstract JsonElement serialize(Component t, Type type, JsonSerializationContext jsonSerializationContext);

    @Shadow public abstract MutableComponent deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) throws JsonParseException;

    @Inject(method = "serialize(Lnet/minecraft/network/chat/Component;Ljava/lang/reflect/Type;Lcom/google/gson/JsonSerializationContext;)Lcom/google/gson/JsonElement;", at = @At(value = "INVOKE_ASSIGN", target = "Lnet/minecraft/network/chat/Component;getContents()Lnet/minecraft/network/chat/ComponentContents;"), cancellable = true)
    private void serialize(Component component, Type type, JsonSerializationContext jsonSerializationContext, CallbackInfoReturnable<JsonElement> cir, @Local JsonObject object) {
        var contents = component.m_214077_();
        if (contents instanceof FormattedContents formattedContents) {
            object.addProperty("formatted_text", formattedContents.getText());
            if (!formattedContents.getArgs().isEmpty()) {
                JsonArray array = new JsonArray();
                // Component args become nested JSON objects. Any other arg becomes the string from
                // String.valueOf, so an Integer 3 is written as "3" and later read back as a
                // component, not a number.
                formattedContents.getArgs().forEach(o -> array.add(o instanceof Component component1 ? serialize(component1, type, jsonSerializationContext) : new JsonPrimitive(String.valueOf(o))));
                object.add("args", array);
            }
            // Setting the return value cancels the rest of the original method, so no default
            // contents keys are written into this object.
            cir.setReturnValue(object);
        }
    }

    /**
     * Runs first for every element; a JSON object carrying formatted contents is rebuilt here
     * and returned early, so the default deserializer never sees the unknown key.
     */
    @Inject(method = "deserialize(Lcom/google/gson/JsonElement;Ljava/lang/reflect/Type;Lcom/google/gson/JsonDeserializationContext;)Lnet/minecraft/network/chat/MutableComponent;", at = @At("HEAD"), cancellable = true)
    private void genshincraft_hook$onDeserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext, CallbackInfoReturnable<MutableComponent> cir) {
        // Primitives and arrays never carry formatted contents, so they go straight to the default
        // handling.
        if (jsonElement instanceof JsonObject object) {
            MutableComponent result = genshincraft_hook$deserialize(object, type, jsonDeserializationContext);
            // A null result means there is no "formatted_text" key. In that case the callback is
            // not cancelled and vanilla deserialization runs.
            if (result != null) {
                cir.setReturnValue(result);
            }
        }
    }

    private MutableComponent genshincraft_hook$deserialize(JsonObject object, Type type, JsonDeserializationContext jsonDeserializationContext) {
        if (object.has("formatted_text")) {
            String formattedText = object.get("formatted_text").getAsString();
            List<Object> args = new ArrayList<>();
            if (object.has("args")) {
                // The args keep their array order, so placeholder index n still refers to the nth
                // element after the round trip. Each one is deserialized as a component, then
                // passed through m_237120_.
                object.get("args").getAsJsonArray().forEach(jsonElement -> args.add(m_237120_(deserialize(jsonElement, type, jsonDeserializationContext))));
            }
            return MutableComponent.m_237204_(new FormattedContents(formattedText, args.toArray()));
        }
        return null;
    }

    /**
     * The body is a placeholder. At runtime, Mixin binds this to the target class's static method
     * of the same name.
     */
    @Shadow
    private static Object m_237120_(Object o) {
        return null;
    }
}
