/*
 * Registry of reaction callbacks keyed by reaction type and string id. Every type gets an empty
 * map at construction, so lookups never return null, and registering an existing id replaces its
 * handler. handle runs the handlers for the given type and then every ALL handler, so handle(ALL)
 * runs each of them twice.
 */
package net.galtevik.genshincraft.misc;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.entity.LivingEntity;

public class ReactionHandler {
    private final Map<Type, Map<String, Handler>> handlers = new HashMap<>();

    public ReactionHandler() {
        for (Type type : Type.values()) {
            handlers.put(type, new HashMap<>());
        }
    }

    public void register(String id, Type type, Handler handler) {
        handlers.get(type).put(id, handler);
    }

    public void remove(String id, Type type) {
        handlers.get(type).remove(id);
    }

    public void handle(Type type, LivingEntity entity, boolean acceptor) {
        // HashMap iteration gives no defined order among handlers registered for the same type.
        handlers.get(type).values().forEach(handler -> handler.handle(entity, acceptor));
        handlers.get(Type.ALL).values().forEach(handler -> handler.handle(entity, acceptor));
    }

    public enum Type {
        ALL, VAPORIZE, MELT, OVERLOADED, SUPERCONDUCT, ELECTROCHARGED, FROZEN, BURNING, SWIRL, CRYSTALLIZE, BLOOM, BURGEON, HYPERBLOOM, QUICKEN, SPREAD, AGGRAVATE
    }

    public interface Handler {
        void handle(LivingEntity entity, boolean acceptor);
    }
}
