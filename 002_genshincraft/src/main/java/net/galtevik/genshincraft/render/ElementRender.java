/*
 * Client-side animation state for one element icon shown on an entity. tick moves opacity in steps
 * of 20 out of 100. A reaction holds the icon for 10 ticks and fades it over the last five; blink
 * swings between 0 and 100; revert fades the icon back in. When a reaction ends, onReacted passes
 * any icon waiting in showAfterReaction for this id to the entity. FrozenRender hides its matching
 * cryo icon and restores it when removed.
 */
package net.galtevik.genshincraft.render;

import it.unimi.dsi.fastutil.ints.Int2ObjectMap;
import it.unimi.dsi.fastutil.ints.Int2ObjectOpenHashMap;

import net.galtevik.genshincraft.interfaces.ILivingEntity;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class ElementRender {
    /**
     * Icons waiting to be added, keyed by the id of the icon whose reaction must finish first;
     * each is removed when used, so it is added once.
     */
    public static final Int2ObjectMap<ElementRender> showAfterReaction = new Int2ObjectOpenHashMap<>();
    public final int id;
    private final ResourceLocation texture;
    /**
     * Stays a multiple of 20 between 0 and 100, which the == 100 checks in tick rely on.
     */
    protected int opacity = 100;
    protected int show;
    protected boolean reverse = false;
    protected boolean reaction;
    protected boolean revert;
    public boolean beenRemove;
    public boolean blink;
    public boolean hidden;
    private final ILivingEntity entity;

    public ElementRender(int id, ResourceLocation texture, ILivingEntity entity) {
        this.id = id;
        this.texture = texture;
        this.entity = entity;
    }

    public float getOpacity() {
        return opacity / 100f;
    }

    public TextureAtlasSprite getTexture(Render render) {
        return render.atlas.apply(texture);
    }

    public boolean canRemove() {
        // An icon can be removed if it is not reacting or its reaction countdown has run out.
        return !reaction || show <= 0;
    }

    public void tick() {
        if (reaction) {
            // From reacting, show counts down from 10: ticks at show 9 to 6 change nothing, show 5
            // to 1 drop opacity 80, 60, 40, 20, 0, and at show 0 the reaction ends.
            show--;
            if (show <= 0) {
                reaction = false;
                // After a reaction a non-blinking icon fades back in through revert. A blinking
                // one resumes blinking from 0 with reverse set, so it climbs first.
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
            // One blink cycle takes 10 ticks: five steps from 100 down to 0, then the reverse flag
            // flips and five steps climb back to 100, which clears reverse again.
            if (!reverse) {
                if (opacity > 0) {
                    opacity -= 20;
                    return;
                }
                reverse = true;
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

    public void reApply() {
        // A running reaction or revert fade is left untouched; only blinking and the removal mark
        // are cleared.
        if (!reaction && !revert) {
            opacity = 100;
            reverse = false;
        }
        blink = false;
        beenRemove = false;
    }

    public void onOtherAdded(ElementRender other) {
    }

    public void onReacted() {
        if (showAfterReaction.containsKey(id)) {
            ElementRender render = showAfterReaction.remove(id);
            render.onOtherAdded(this);
            entity.addRenderElement(render);
        }
    }

    public void onRemoved() {
    }

    public static class FrozenRender extends ElementRender {
        public int cryo;
        private ElementRender cryoRender;

        public FrozenRender(int id, ResourceLocation texture, ILivingEntity entity) {
            super(id, texture, entity);
        }

        @Override
        public void onOtherAdded(ElementRender other) {
            // Only an icon whose id equals cryo is hidden and remembered, so onRemoved can restore
            // it.
            if (other.id == cryo) {
                other.hidden = true;
                cryoRender = other;
            }
        }

        @Override
        public void onRemoved() {
            if (cryoRender != null) {
                // The cryo icon restarts at 0 with revert set, so tick fades it back to full over
                // five ticks.
                cryoRender.opacity = 0;
                cryoRender.revert = true;
                cryoRender.reverse = true;
                cryoRender.hidden = false;
            }
        }
    }
}
