/*
 * Keeps an id-keyed list of ElementRender objects and a swappable EffectRender list on each living
 * entity, reached through ILivingEntity. Callers add, insert or flag elements by id. The client
 * tick hook ticks them all, then drops flagged ones once canRemove agrees, so removal waits for
 * the tick. Frozen entities also get tickCount lowered by one per client tick.
 */
package net.galtevik.genshincraft.mixin.client;

import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.List;

import net.galtevik.genshincraft.interfaces.ILivingEntity;
import net.galtevik.genshincraft.render.EffectRender;
import net.galtevik.genshincraft.render.ElementRender;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(LivingEntity.class)
public abstract class LivingEntityMixin extends Entity implements ILivingEntity {
    @Unique
    private final List<ElementRender> renders = new ArrayList<>();
    @Unique
    private List<EffectRender> effects = ImmutableList.of();

    public LivingEntityMixin(EntityType<?> type, Level level) {
        super(type, level);
    }


    /**
     * A known id is not added twice: the existing element is reapplied and announced instead, and
     * the passed-in object is dropped. New elements go last, so they also receive their own
     * onOtherAdded.
     */
    @Override
    public void addRenderElement(ElementRender render) {
        for (ElementRender render1 : renders) {
            if (render1.id == render.id) {
                render1.reApply();
                renders.forEach(render2 -> render2.onOtherAdded(render1));
                return;
            }
        }
        renders.add(render);
        renders.forEach(render2 -> render2.onOtherAdded(render));
    }

    @Inject(method = "tick()V", at = @At("HEAD"))
    private void tick(CallbackInfo info) {
        if (!this.level().isClientSide) {
            return;
        }
        // Ticking a snapshot lets elements add or flag others mid-tick without disturbing the live
        // list.
        ImmutableList.copyOf(this.renders).forEach(render -> render.tick());
        // The i-- makes the element that shifts into the removed slot get checked next.
        for (int i = 0; i < this.renders.size(); ++i) {
            ElementRender render = this.renders.get(i);
            if (render.beenRemove && render.canRemove()) {
                render.onRemoved();
                this.renders.remove(i--);
            }
        }
        // Offsets the game's per-tick tickCount increment, so tickCount-based timing holds still
        // while frozen.
        if (this.isFrozen()) {
            --this.tickCount;
        }
    }

    /**
     * A matching id takes the old element's slot. Otherwise index is an existing element's id, not
     * a list position: with ids [3, 7] and index 7 the new element lands at position 1. An unknown
     * id adds and notifies nothing.
     */
    @Override
    public void insertRenderElement(int index, ElementRender render) {
        for (int i = 0; i < this.renders.size(); ++i) {
            ElementRender render1 = this.renders.get(i);
            if (render1.id == render.id) {
                this.renders.set(i, render);
                this.renders.forEach(render2 -> render2.onOtherAdded(render1));
                return;
            }
        }
        for (int i = 0; i < this.renders.size(); ++i) {
            if (this.renders.get(i).id == index) {
                this.renders.add(i, render);
                this.renders.forEach(render2 -> render2.onOtherAdded(render));
                return;
            }
        }
    }

    /**
     * Only flags the first match; the element stays visible to lookups until the tick removes it.
     */
    @Override
    public void removeRenderElement(int id) {
        for (ElementRender render : this.renders) {
            if (render.id == id) {
                render.beenRemove = true;
                return;
            }
        }
    }

    /**
     * Removes everything at once, skipping the flag, canRemove and onRemoved steps the tick uses.
     */
    @Override
    public void clearRenderElements() {
        this.renders.clear();
    }

    @Override
    public ElementRender getRenderElement(int id) {
        for (ElementRender render : renders) {
            if (render.id == id) {
                return render;
            }
        }
        return null;
    }

    @Override
    public List<ElementRender> getRenderElements() {
        return ImmutableList.copyOf(renders);
    }

    @Override
    public List<EffectRender> getRenderEffects() {
        return this.effects;
    }

    @Override
    public void updateRenderEffect(ImmutableList<EffectRender> effects) {
        this.effects = effects;
    }
}
