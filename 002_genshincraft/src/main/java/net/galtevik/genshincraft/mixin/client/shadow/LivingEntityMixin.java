/*
 * Keeps, for each class_1309 instance, an ordered list of ElementRender entries keyed by id, plus
 * a separate EffectRender list, both reached through ILivingEntity. Entries are added, replaced or
 * inserted at once, and each such change calls onOtherAdded on every entry. Removal is only
 * flagged: the injected tick drops an entry after all entries have ticked, and only once its
 * canRemove agrees.
 */
package net.galtevik.genshincraft.mixin.client.shadow;

import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.List;

import net.galtevik.genshincraft.interfaces.shadow.ILivingEntity;
import net.galtevik.genshincraft.render.shadow.EffectRender;
import net.galtevik.genshincraft.render.shadow.ElementRender;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1937;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1309.class)
public abstract class LivingEntityMixin extends class_1297 implements ILivingEntity {
    @Unique
    private final List<ElementRender> renders = new ArrayList<>();
    @Unique
    private List<EffectRender> effects = ImmutableList.of();

    public LivingEntityMixin(class_1299<?> entityType, class_1937 world) {
        super(entityType, world);
    }

    @Override
    public void addRenderElement(ElementRender render) {
        // A matching id reapplies the existing entry and reports it to all entries, while the
        // passed render is dropped, so ids stay unique.
        for (ElementRender r : renders) {
            if (r.id == render.id) {
                r.reApply();
                renders.forEach(r1 -> r1.onOtherAdded(r));
                return;
            }
        }
        renders.add(render);
        // This runs after the add, so the new render also receives onOtherAdded with itself.
        renders.forEach(r -> r.onOtherAdded(render));
    }

    @Inject(method = "tick", at = @At("HEAD"))
    private void tick(CallbackInfo ci) {
        if (!method_37908().field_9236) return;
        // Ticking a copy means a tick that adds or removes entries cannot disturb this iteration.
        ImmutableList.copyOf(renders).forEach(ElementRender::tick);
        for (int i = 0; i < renders.size(); i++) {
            ElementRender r = renders.get(i);
            if (!r.beenRemove || !r.canRemove()) continue;
            r.onRemoved();
            renders.remove(i);
            // Stepping back makes the entry shifted into slot i get checked next; with [A, B] and
            // A removed, i goes from 0 to -1 to 0 and checks B.
            i--;
        }
        if (this.isFrozen()) this.field_6012--;
    }

    @Override
    public void insertRenderElement(int i, ElementRender render) {
        for (int j = 0; j < renders.size(); j++) {
            ElementRender r = renders.get(j);
            if (r.id == render.id) {
                renders.set(j, render);
                renders.forEach(r1 -> r1.onOtherAdded(r));
                return;
            }
        }
        // With no id match, the render goes in just before the first entry whose id equals i; if
        // no entry has id i, nothing is inserted.
        for (int j = 0; j < renders.size(); j++) {
            ElementRender r = renders.get(j);
            if (r.id == i) {
                renders.add(j, render);
                renders.forEach(r1 -> r1.onOtherAdded(render));
                return;
            }
        }
    }

    @Override
    public void removeRenderElement(int i) {
        for (ElementRender render : renders) {
            if (render.id == i) {
                // Only the first matching entry is flagged, and tick drops it later, possibly
                // several ticks on, once canRemove returns true.
                render.beenRemove = true;
                return;
            }
        }
    }

    @Override
    public void clearRenderElements() {
        // Entries are dropped at once, without onRemoved being called on them.
        renders.clear();
    }

    @Override
    public ElementRender getRenderElement(int i) {
        for (ElementRender render : renders) {
            if (render.id == i) return render;
        }
        return null;
    }

    @Override
    public List<ElementRender> getRenderElements() {
        return ImmutableList.copyOf(renders);
    }

    @Override
    public List<EffectRender> getRenderEffects() {
        return effects;
    }

    @Override
    public void updateRenderEffect(ImmutableList<EffectRender> effects) {
        this.effects = effects;
    }
}
