/*
 * Drives the fade animation of one element icon shown over a living entity, advanced once per call
 * to tick(). reacting() starts a 10-tick countdown that fades the icon out. Blinking loops a fade
 * out and back in. revert fades the icon back in after a reaction, or after a frozen element is
 * removed. When the element with a given id finishes reacting, the element queued under that id in
 * showAfterReaction is added to its entity.
 */
package net.galtevik.genshincraft.render.shadow;

import it.unimi.dsi.fastutil.ints.Int2ObjectMap;
import it.unimi.dsi.fastutil.ints.Int2ObjectOpenHashMap;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.galtevik.genshincraft.interfaces.shadow.ILivingEntity;
import net.minecraft.class_1058;
import net.minecraft.class_2960;

@Environment(EnvType.CLIENT)
public class ElementRender {
    // Elements waiting to be shown once the reaction of the element with the same id has finished
    public static final Int2ObjectMap<ElementRender> showAfterReaction = new Int2ObjectOpenHashMap<>();
    public final int id;
    private final class_2960 texture;
    /**
     * Percent, moved only in steps of 20 starting from 100 or 0, so tick() can reach its exact
     * checks for 0 and 100; getOpacity maps it to 0 to 1.
     */
    protected int opacity = 100;
    protected int show;
    /**
     * Direction flag: false while fading out, true while fading back in.
     */
    protected boolean reverse = false;
    protected boolean reaction, revert;
    /**
     * The overlays skip hidden elements, and the elements after a hidden one close up the gap.
     */
    public boolean beenRemove, blink, hidden;
    private final ILivingEntity entity;

    public ElementRender(int id, class_2960 texture, ILivingEntity entity) {
        this.id = id;
        this.texture = texture;
        this.entity = entity;
    }

    public float getOpacity() {
        return opacity / 100f;
    }

    public class_1058 getTexture(Render render) {
        return render.atlas.apply(texture);
    }

    public boolean canRemove() {
        return !reaction || show <= 0;
    }

    /**
     * After reacting(), ticks 1 to 4 keep opacity at 100 and ticks 5 to 9 lower it to 80, 60, 40,
     * 20 and 0. Tick 10 ends the reaction and calls onReacted. Without blink, revert then raises
     * opacity back to 100 over five more ticks.
     */
    public void tick() {
        if (reaction) {
            // fade out during the last ticks of the reaction
            if (--show <= 0) {
                reaction = false;
                if (!blink) {
                    revert = true;
                }
                opacity = 0;
                reverse = true;
                onReacted();
            } else if (show <= 5) {
                opacity -= 20;
            }
        } else if (blink) {
            // fade out, then back in
            if (!reverse) {
                if (opacity > 0) {
                    opacity -= 20;
                    return;
                } else {
                    // At zero the direction flips and the code falls through, so this same tick
                    // already steps back up to 20.
                    reverse = true;
                }
            }
            if (opacity < 100) {
                opacity += 20;
                if (opacity == 100) {
                    reverse = false;
                }
            }
        } else if (revert && opacity < 100) {
            opacity += 20;
            if (opacity == 100) {
                revert = false;
                reverse = false;
            }
        }
    }

    public void reset() {
        opacity = 100;
        blink = false;
        reaction = false;
        revert = false;
        reverse = false;
        beenRemove = false;
    }

    public void reacting() {
        opacity = 100;
        reverse = false;
        reaction = true;
        show = 10;
    }

    /**
     * A running reaction or revert keeps its opacity and direction, so its animation is not cut
     * short.
     */
    public void reApply() {
        if (!reaction && !revert) {
            opacity = 100;
            reverse = false;
        }
        blink = false;
        beenRemove = false;
    }

    public void onOtherAdded(ElementRender render) {
    }

    /**
     * Takes the element queued under this id, lets it respond to this one, then adds it to the
     * entity.
     */
    public void onReacted() {
        if (showAfterReaction.containsKey(id)) {
            var render = showAfterReaction.remove(id);
            render.onOtherAdded(this);
            entity.addRenderElement(render);
        }
    }

    public void onRemoved() {
    }

    public static class FrozenRender extends ElementRender {
        public int cryo;
        private ElementRender Cryo;

        public FrozenRender(int id, class_2960 texture, ILivingEntity entity) {
            super(id, texture, entity);
        }

        @Override
        public void onOtherAdded(ElementRender render) {
            // the cryo element stays hidden while frozen
            if (render.id == cryo) {
                render.hidden = true;
                Cryo = render;
            }
        }

        @Override
        public void onRemoved() {
            // Starting from 0 with revert and reverse set makes the stored element's tick fade it
            // in over five ticks, unless it is reacting or blinking.
            if (Cryo != null) {
                Cryo.opacity = 0;
                Cryo.revert = Cryo.reverse = true;
                Cryo.hidden = false;
            }
        }
    }
}
