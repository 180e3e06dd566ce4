/*
 * Keeps the element icons of living entities on the client in step with the server. The outer
 * packet adds, updates or removes one icon. Reaction inserts a reacting icon next to an existing
 * one. Freeze stages a frozen render in ElementRender.showAfterReaction. Quickened adds a Quicken
 * icon, and Sync replaces the whole list. Element types travel as ordinals and are turned back
 * into textures through the shared constructors list.
 */
package net.galtevik.genshincraft.network.packet.shadow;

import com.google.common.collect.ImmutableList;

import java.util.List;
import java.util.function.Supplier;

import net.galtevik.genshincraft.element.shadow.Anemo;
import net.galtevik.genshincraft.element.shadow.Cryo;
import net.galtevik.genshincraft.element.shadow.Dendro;
import net.galtevik.genshincraft.element.shadow.Electro;
import net.galtevik.genshincraft.element.shadow.Element;
import net.galtevik.genshincraft.element.shadow.Frozen;
import net.galtevik.genshincraft.element.shadow.Geo;
import net.galtevik.genshincraft.element.shadow.Hydro;
import net.galtevik.genshincraft.element.shadow.Pyro;
import net.galtevik.genshincraft.element.shadow.Quicken;
import net.galtevik.genshincraft.interfaces.shadow.IPacket;
import net.galtevik.genshincraft.render.shadow.ElementRender;
import net.minecraft.class_1309;
import net.minecraft.class_2540;
import net.minecraft.class_310;
import net.minecraft.class_3222;

public class ElementsPacket implements IPacket {
    /**
     * Indexed by element type ordinal minus one, so ordinal 1 yields Pyro and ordinal 9 yields
     * Quicken. Frozen and Quicken are built with null arguments, and every handler here only calls
     * getTexture on the result.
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
    public int entity;
    public int element;
    public int id;
    /**
     * Used only when op is 1: 0 calls reset, 1 calls reacting and 2 sets blink. Other values
     * change nothing.
     */
    public int mode;
    /**
     * 0 adds a new render, 1 updates an existing one according to mode, and -1 removes it. Other
     * values are ignored.
     */
    public int op;

    /**
     * Sets op to 1, so this form updates the render with this id on the client.
     */
    public ElementsPacket(int entity, int mode, Element element) {
        this.entity = entity;
        this.element = element.getType().ordinal();
        this.mode = mode;
        this.id = element.getId();
        this.op = 1;
    }

    /**
     * Leaves op and mode at 0, so this form adds a render unless setOp changes it.
     */
    public ElementsPacket(int entity, Element element) {
        this.entity = entity;
        this.element = element.getType().ordinal();
        this.id = element.getId();
    }

    public ElementsPacket() {
    }

    /**
     * Chainable. For example, setOp(-1) on the two-argument form turns it into a removal of that
     * id.
     */
    public ElementsPacket setOp(int op) {
        this.op = op;
        return this;
    }

    @Override
    public void write(class_2540 buf) {
        // The order op, entity, id, mode, element must match read exactly.
        buf.method_53002(this.op);
        buf.method_53002(this.entity);
        buf.method_53002(this.id);
        buf.method_53002(this.mode);
        buf.method_53002(this.element);
    }

    @Override
    public void read(class_2540 buf) {
        this.op = buf.readInt();
        this.entity = buf.readInt();
        this.id = buf.readInt();
        this.mode = buf.readInt();
        this.element = buf.readInt();
    }

    @Override
    public void handle(class_3222 player) {
        class_1309 livingEntity = (class_1309) class_310.method_1551().field_1687.method_8469(this.entity);
        if (livingEntity != null) {
            if (this.op == 0) {
                // For example, element 3 maps to index 2, which builds Electro. Its texture is
                // wrapped in a new render carrying the server's id.
                Element e = constructors.get(this.element - 1).get();
                livingEntity.addRenderElement(new ElementRender(this.id, e.getTexture(), livingEntity));
            } else if (this.op == 1) {
                ElementRender e = livingEntity.getRenderElement(this.id);
                // If no render with this id exists on the client, the update is dropped.
                if (e != null) {
                    if (this.mode == 0) {
                        e.reset();
                    } else if (this.mode == 1) {
                        e.reacting();
                    } else if (this.mode == 2) {
                        e.blink = true;
                    }
                }
            } else if (this.op == -1) {
                livingEntity.removeRenderElement(this.id);
            }
        }
    }

    /**
     * Has only the default constructor, so the sender fills the public fields. source is the id of
     * an existing render, and target is the id for the new one.
     */
    public static class Reaction implements IPacket {
        public int entity;
        public int source;
        public int target;
        public int element;

        @Override
        public void write(class_2540 buf) {
            buf.method_53002(this.entity);
            buf.method_53002(this.source);
            buf.method_53002(this.target);
            buf.method_53002(this.element);
        }

        @Override
        public void read(class_2540 buf) {
            this.entity = buf.readInt();
            this.source = buf.readInt();
            this.target = buf.readInt();
            this.element = buf.readInt();
        }

        @Override
        public void handle(class_3222 player) {
            class_1309 livingEntity = (class_1309) class_310.method_1551().field_1687.method_8469(this.entity);
            if (livingEntity != null) {
                Element e = constructors.get(this.element - 1).get();
                ElementRender render = new ElementRender(this.target, e.getTexture(), livingEntity);
                render.reacting();
                // The new render, already set reacting, is inserted relative to source. The source
                // render is then set reacting too, when it exists, so both show the reaction.
                livingEntity.insertRenderElement(this.source, render);
                ElementRender source = livingEntity.getRenderElement(this.source);
                if (source != null) {
                    source.reacting();
                }
            }
        }
    }

    /**
     * Does not touch the entity's list. The render is stored in showAfterReaction under the cryo
     * id and also remembers that id in its cryo field.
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
        public void write(class_2540 buf) {
            buf.method_53002(this.entity);
            buf.method_53002(this.cryo);
            buf.method_53002(this.frozen);
        }

        @Override
        public void read(class_2540 buf) {
            this.entity = buf.readInt();
            this.cryo = buf.readInt();
            this.frozen = buf.readInt();
        }

        @Override
        public void handle(class_3222 player) {
            class_1309 livingEntity = (class_1309) class_310.method_1551().field_1687.method_8469(this.entity);
            if (livingEntity != null) {
                // The Frozen texture comes from a fresh Frozen(null), the same way the
                // constructors list builds it.
                ElementRender.FrozenRender render = new ElementRender.FrozenRender(this.frozen, new Frozen(null).getTexture(), livingEntity);
                render.cryo = this.cryo;
                ElementRender.showAfterReaction.put(this.cryo, render);
            }
        }
    }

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
        public void write(class_2540 buf) {
            // Writes id before entity, although the constructor takes entity first. read uses the
            // same id-then-entity order.
            buf.method_53002(this.id);
            buf.method_53002(this.entity);
        }

        @Override
        public void read(class_2540 buf) {
            this.id = buf.readInt();
            this.entity = buf.readInt();
        }

        @Override
        public void handle(class_3222 player) {
            class_1309 livingEntity = (class_1309) class_310.method_1551().field_1687.method_8469(this.entity);
            if (livingEntity != null) {
                livingEntity.addRenderElement(new ElementRender(this.id, new Quicken(null).getTexture(), livingEntity));
            }
        }
    }

    /**
     * Replaces the client list of an entity with the server's full list. An empty list clears
     * every icon.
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
        public void write(class_2540 buf) {
            buf.method_53002(this.entity);
            // The count comes first, so read knows how many entries follow. Each entry is element,
            // id, blink.
            buf.method_53002(this.elements.size());
            for (Data data : this.elements) {
                buf.method_53002(data.element);
                buf.method_53002(data.id);
                buf.method_52964(data.blink);
            }
        }

        @Override
        public void read(class_2540 buf) {
            this.entity = buf.readInt();
            ImmutableList.Builder<Data> data = ImmutableList.builder();
            int size = buf.readInt();
            for (int i = 0; i < size; i++) {
                // Java evaluates arguments left to right, so the three reads fill element, id and
                // blink in write order.
                data.add(new Data(buf.readInt(), buf.readInt(), buf.readBoolean()));
            }
            this.elements = data.build();
        }

        @Override
        public void handle(class_3222 player) {
            class_1309 livingEntity = (class_1309) class_310.method_1551().field_1687.method_8469(this.entity);
            if (livingEntity != null) {
                // Clearing first makes the client list match the received list exactly, with
                // entries added in list order.
                livingEntity.clearRenderElements();
                for (Data data : this.elements) {
                    Element e = constructors.get(data.element - 1).get();
                    ElementRender render = new ElementRender(data.id, e.getTexture(), livingEntity);
                    render.blink = data.blink;
                    livingEntity.addRenderElement(render);
                }
            }
        }

        /**
         * One entry: the element type ordinal, which is looked up as ordinal minus one, the render
         * id and the blink state.
         */
        public record Data(int element, int id, boolean blink) {
        }
    }
}
