/*
 * Network messages that mirror an entity's element markers onto the client. Each handler looks the
 * entity up by id in the client level, casts it to LivingEntity and edits that entity's list of
 * ElementRender markers. The outer packet adds, updates or removes one marker according to op.
 * Reaction inserts a reacting marker beside an existing one, and Freeze queues a frozen marker in
 * a shared static map. Quickened adds a Quicken marker, and Sync replaces the whole list. Element
 * kinds travel as type ordinals and are turned back into textures through the shared constructors
 * table, and each write and read pair keeps the same field order.
 */
package net.galtevik.genshincraft.network.packet;

import com.google.common.collect.ImmutableList;

import java.util.List;
import java.util.function.Supplier;

import net.galtevik.genshincraft.element.Anemo;
import net.galtevik.genshincraft.element.Cryo;
import net.galtevik.genshincraft.element.Dendro;
import net.galtevik.genshincraft.element.Electro;
import net.galtevik.genshincraft.element.Element;
import net.galtevik.genshincraft.element.Frozen;
import net.galtevik.genshincraft.element.Geo;
import net.galtevik.genshincraft.element.Hydro;
import net.galtevik.genshincraft.element.Pyro;
import net.galtevik.genshincraft.element.Quicken;
import net.galtevik.genshincraft.interfaces.IPacket;
import net.galtevik.genshincraft.render.ElementRender;
import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;

public class ElementsPacket implements IPacket {
    /**
     * Turns a sent type ordinal back into a fresh element, which is only used to read its texture.
     * Lookups subtract one, so ordinal 1 gives Pyro and ordinal 9 gives Quicken, and an ordinal of
     * 0 or above 9 has no entry, so get throws. The list order is therefore tied to the element
     * type enum's ordinals. Frozen and Quicken are built with a null argument because only
     * getTexture is called on them.
     */
    private static final ImmutableList<Supplier<Element>> constructors = ImmutableList.of(
            Pyro::new,
            Hydro::new,
            Electro::new,
            Cryo::new,
            Dendro::new,
            Anemo::new,
            Geo::new,
            () -> new Frozen(null),
            () -> new Quicken(null)
    );
    /**
     * Network id of the entity whose markers change.
     */
    public int entity;
    /**
     * Type ordinal of the element, looked up in constructors with a one-based offset.
     */
    public int element;
    /**
     * Instance id of the element, used as the key of its render marker so that later updates and
     * removals find the same marker.
     */
    public int id;
    /**
     * Sub-action for op 1: 0 resets the marker, 1 sets it reacting, 2 makes it blink.
     */
    public int mode;
    /**
     * Action on arrival: 0 adds a marker, 1 updates it by mode, -1 removes it.
     */
    public int op;

    /**
     * Builds an update packet (op 1) with the given mode; the element supplies both its type
     * ordinal and its instance id.
     */
    public ElementsPacket(int entity, int mode, Element element) {
        this.entity = entity;
        this.element = element.getType().ordinal();
        this.mode = mode;
        this.id = element.getId();
        this.op = 1;
    }

    /**
     * Leaves mode and op at 0, so this is an add packet unless setOp changes it afterwards.
     */
    public ElementsPacket(int entity, Element element) {
        this.entity = entity;
        this.element = element.getType().ordinal();
        this.id = element.getId();
    }

    public ElementsPacket() {
    }

    /**
     * Returns this so the call can be chained after a constructor, e.g. setOp(-1) turns the packet
     * into a removal.
     */
    public ElementsPacket setOp(int op) {
        this.op = op;
        return this;
    }

    @Override
    public void write(FriendlyByteBuf buffer) {
        // The order here must match read exactly, since the buffer carries bare ints with no tags.
        buffer.writeInt(op);
        buffer.writeInt(entity);
        buffer.writeInt(id);
        buffer.writeInt(mode);
        buffer.writeInt(element);
    }

    @Override
    public void read(FriendlyByteBuf buffer) {
        op = buffer.readInt();
        entity = buffer.readInt();
        id = buffer.readInt();
        mode = buffer.readInt();
        element = buffer.readInt();
    }

    @Override
    public void handle(ServerPlayer player) {
        // Looks the entity up in the client's level. An entity that is not loaded there yields
        // null, and the packet then does nothing. The cast assumes any entity found is a
        // LivingEntity.
        var entity = (LivingEntity) Minecraft.getInstance().level.getEntity(this.entity);
        if (entity != null) {
            if (op == 0) {
                // The element is built only for its texture. The marker is keyed by the server's
                // element id so later op 1 and op -1 packets can reach it.
                Element element = constructors.get(this.element - 1).get();
                entity.addRenderElement(new ElementRender(id, element.getTexture(), entity));
            } else if (op == 1) {
                var render = entity.getRenderElement(id);
                // Updates for a marker that was never added, or has already been removed, are
                // ignored.
                if (render != null) {
                    if (mode == 0) {
                        render.reset();
                    } else {
                        if (mode == 1) {
                            render.reacting();
                        } else if (mode == 2) {
                            // Mode 2 only sets the flag; a mode outside 0 to 2 changes nothing.
                            render.blink = true;
                        }
                    }
                }
            } else if (op == -1) {
                entity.removeRenderElement(id);
            }
        }
    }

    /**
     * Shows a reaction on one entity: a new marker for the target element, already reacting, is
     * inserted using the source id, and the source marker is set reacting as well. It has no
     * constructor, so senders set the public fields directly.
     */
    public static class Reaction implements IPacket {
        public int entity;
        public int source;
        public int target;
        public int element;

        @Override
        public void write(FriendlyByteBuf buffer) {
            buffer.writeInt(entity);
            buffer.writeInt(source);
            buffer.writeInt(target);
            buffer.writeInt(element);
        }

        @Override
        public void read(FriendlyByteBuf buffer) {
            entity = buffer.readInt();
            source = buffer.readInt();
            target = buffer.readInt();
            element = buffer.readInt();
        }

        @Override
        public void handle(ServerPlayer player) {
            var entity = (LivingEntity) Minecraft.getInstance().level.getEntity(this.entity);
            if (entity != null) {
                Element element = constructors.get(this.element - 1).get();
                var render = new ElementRender(target, element.getTexture(), entity);
                render.reacting();
                entity.insertRenderElement(source, render);
                // The source marker is looked up separately after the insert and may be absent,
                // hence the null check.
                var element1 = entity.getRenderElement(source);
                if (element1 != null)
                    element1.reacting();
            }
        }
    }

    /**
     * Pairs a cryo element id with a frozen element id for one entity.
     */
    public static class Freeze implements IPacket {
        public int entity;
        public int cryo;
        public int frozen;

        public Freeze(int entity, Element cryo, Element frozen) {
            this.entity = entity;
            this.cryo = cryo.getId();
            this.frozen = frozen.getId();
        }

        public Freeze() {
        }

        @Override
        public void write(FriendlyByteBuf buffer) {
            buffer.writeInt(entity);
            buffer.writeInt(cryo);
            buffer.writeInt(frozen);
        }

        @Override
        public void read(FriendlyByteBuf buffer) {
            entity = buffer.readInt();
            cryo = buffer.readInt();
            frozen = buffer.readInt();
        }

        @Override
        public void handle(ServerPlayer player) {
            var entity = (LivingEntity) Minecraft.getInstance().level.getEntity(this.entity);
            if (entity != null) {
                // The frozen marker is not attached to the entity here. It is stored in
                // ElementRender's shared showAfterReaction map under the cryo id, and it also
                // keeps that id in its own cryo field.
                ElementRender.FrozenRender frozen = new ElementRender.FrozenRender(this.frozen, new Frozen(null).getTexture(), entity);
                frozen.cryo = cryo;
                ElementRender.showAfterReaction.put(cryo, frozen);
            }
        }
    }

    /**
     * Adds a Quicken marker with the given id to an entity.
     */
    public static class Quickened implements IPacket {
        public int id;
        public int entity;

        public Quickened(int entity, int id) {
            this.entity = entity;
            this.id = id;
        }

        public Quickened() {
        }

        @Override
        public void write(FriendlyByteBuf buffer) {
            // Writes id before entity, the reverse of the constructor's argument order; read
            // follows the same order.
            buffer.writeInt(id);
            buffer.writeInt(entity);
        }

        @Override
        public void read(FriendlyByteBuf buffer) {
            id = buffer.readInt();
            entity = buffer.readInt();
        }

        @Override
        public void handle(ServerPlayer player) {
            var entity = (LivingEntity) Minecraft.getInstance().level.getEntity(this.entity);
            if (entity != null) {
                entity.addRenderElement(new ElementRender(id, new Quicken(null).getTexture(), entity));
            }
        }
    }

    /**
     * Replaces every marker on an entity with the listed ones, each rebuilt from its type ordinal,
     * id and blink flag.
     */
    public static class Sync implements IPacket {
        private int entity;
        private List<Data> elements;

        public Sync(int entity, List<Data> elements) {
            this.entity = entity;
            this.elements = elements;
        }

        public Sync() {
        }

        @Override
        public void write(FriendlyByteBuf buffer) {
            buffer.writeInt(entity);
            // The count goes first so read knows how many entries follow; each entry is then
            // element, id and blink.
            buffer.writeInt(elements.size());
            for (Data element : elements) {
                buffer.writeInt(element.element);
                buffer.writeInt(element.id);
                buffer.writeBoolean(element.blink);
            }
        }

        @Override
        public void read(FriendlyByteBuf buffer) {
            entity = buffer.readInt();
            var builder = ImmutableList.<Data>builder();
            int size = buffer.readInt();
            for (int i = 0; i < size; i++) {
                int element = buffer.readInt();
                int id = buffer.readInt();
                boolean blink = buffer.readBoolean();
                builder.add(new Data(element, id, blink));
            }
            // Reading always yields an immutable list.
            elements = builder.build();
        }

        @Override
        public void handle(ServerPlayer player) {
            var entity = (LivingEntity) Minecraft.getInstance().level.getEntity(this.entity);
            if (entity != null) {
                // Clearing first makes markers missing from the list disappear and keeps listed
                // ones from being duplicated.
                entity.clearRenderElements();
                for (var data : elements) {
                    // Uses the same one-based ordinal lookup as the outer packet.
                    var element = constructors.get(data.element - 1);
                    var element1 = new ElementRender(data.id, element.get().getTexture(), entity);
                    element1.blink = data.blink;
                    entity.addRenderElement(element1);
                }
            }
        }

        public record Data(int element, int id, boolean blink) {
        }
    }
}
