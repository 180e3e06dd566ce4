/*
 * Hooks this mod into the Jade overlay on the client. When Jade calls registerClient, it hides
 * twenty-five entity types from net.galtevik.genshincraft.entity.shadow and registers a
 * harvest-tool handler keyed by genshincraft:quantum_pickaxe. Each entity type is read through its
 * class's static getEntityType during that call. The handler's test builds a class_1799 from
 * MiscItems.quantum_pickaxe when state.method_26214(level, blockPos) returns -1, and returns
 * class_1799.field_8037 otherwise. getTools reports that same single item as the handler's full
 * tool list.
 */
package net.galtevik.genshincraft.linkage.jade.shadow;

import java.util.List;

import net.galtevik.genshincraft.entity.shadow.AnemoButterfly;
import net.galtevik.genshincraft.entity.shadow.BaronBunny;
import net.galtevik.genshincraft.entity.shadow.BigAnemoButterfly;
import net.galtevik.genshincraft.entity.shadow.ChonghuasLayeredFrostSword;
import net.galtevik.genshincraft.entity.shadow.CloudPartingStarSword;
import net.galtevik.genshincraft.entity.shadow.ColorLight;
import net.galtevik.genshincraft.entity.shadow.CuileinAnbarZone;
import net.galtevik.genshincraft.entity.shadow.ElectroEnergyField;
import net.galtevik.genshincraft.entity.shadow.ElementalParticle;
import net.galtevik.genshincraft.entity.shadow.FieryRainArrow;
import net.galtevik.genshincraft.entity.shadow.FireArrow;
import net.galtevik.genshincraft.entity.shadow.FloralRing;
import net.galtevik.genshincraft.entity.shadow.GlacialWaltzIce;
import net.galtevik.genshincraft.entity.shadow.Guoba;
import net.galtevik.genshincraft.entity.shadow.IntertwinedFate;
import net.galtevik.genshincraft.entity.shadow.JadeScreenEntity;
import net.galtevik.genshincraft.entity.shadow.LightningRoseLantern;
import net.galtevik.genshincraft.entity.shadow.MagicFireball;
import net.galtevik.genshincraft.entity.shadow.MusketBullet;
import net.galtevik.genshincraft.entity.shadow.PortableExplosives;
import net.galtevik.genshincraft.entity.shadow.PyronadoEntity;
import net.galtevik.genshincraft.entity.shadow.RaincutterSword;
import net.galtevik.genshincraft.entity.shadow.SanctifyingRingEntity;
import net.galtevik.genshincraft.entity.shadow.StarshatterGem;
import net.galtevik.genshincraft.entity.shadow.VioletArcBall;
import net.galtevik.genshincraft.item.shadow.MiscItems;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_2960;

import snownee.jade.addon.harvest.HarvestToolProvider;
import snownee.jade.addon.harvest.ToolHandler;
import snownee.jade.api.IWailaClientRegistration;
import snownee.jade.api.IWailaPlugin;

public class JadePlugin implements IWailaPlugin {
    @Override
    public void registerClient(IWailaClientRegistration registration) {
        // Each hideTarget call asks Jade to show no overlay for one entity type. The calls do not
        // depend on each other or on their order, so another type is hidden by adding one more
        // line like this.
        registration.hideTarget(ElementalParticle.getEntityType());
        registration.hideTarget(AnemoButterfly.getEntityType());
        registration.hideTarget(BigAnemoButterfly.getEntityType());
        registration.hideTarget(ChonghuasLayeredFrostSword.getEntityType());
        registration.hideTarget(CloudPartingStarSword.getEntityType());
        registration.hideTarget(ColorLight.getEntityType());
        registration.hideTarget(CuileinAnbarZone.getEntityType());
        registration.hideTarget(ElectroEnergyField.getEntityType());
        registration.hideTarget(FieryRainArrow.getEntityType());
        registration.hideTarget(FireArrow.getEntityType());
        registration.hideTarget(FloralRing.getEntityType());
        registration.hideTarget(GlacialWaltzIce.getEntityType());
        registration.hideTarget(Guoba.getEntityType());
        registration.hideTarget(IntertwinedFate.getEntityType());
        registration.hideTarget(JadeScreenEntity.getEntityType());
        registration.hideTarget(LightningRoseLantern.getEntityType());
        registration.hideTarget(PortableExplosives.getEntityType());
        registration.hideTarget(PyronadoEntity.getEntityType());
        registration.hideTarget(RaincutterSword.getEntityType());
        registration.hideTarget(SanctifyingRingEntity.getEntityType());
        registration.hideTarget(StarshatterGem.getEntityType());
        registration.hideTarget(VioletArcBall.getEntityType());
        registration.hideTarget(BaronBunny.getEntityType());
        registration.hideTarget(MagicFireball.getEntityType());
        registration.hideTarget(MusketBullet.getEntityType());
        // The anonymous handler is handed to HarvestToolProvider.registerHandler. Its three
        // methods supply an id, a per-block test and the list of every tool it can report.
        HarvestToolProvider.registerHandler(new ToolHandler() {

            // class_2960.method_60655 is called only once with the genshincraft namespace and
            // quantum_pickaxe path, because the field is static. getUid then returns that same
            // instance every time.
            private static final class_2960 id = class_2960.method_60655("genshincraft", "quantum_pickaxe");

            @Override
            public class_2960 getUid() {
                return id;
            }

            @Override
            public class_1799 test(class_2680 state, class_1937 level, class_2338 blockPos) {
                // Only a result of exactly -1 from method_26214 selects the quantum pickaxe. Any
                // other value, such as 0 or 1.5, returns the shared class_1799.field_8037 instead.
                // The float result is compared with the int -1 after widening, so -1.0f matches.
                return state.method_26214(level, blockPos) == -1 ? new class_1799(MiscItems.quantum_pickaxe) : class_1799.field_8037;
            }

            @Override
            public List<class_1799> getTools() {
                // A new one-element list is built with List.of on every call, so the returned list
                // cannot be modified by Jade or any other caller.
                return List.of(new class_1799(MiscItems.quantum_pickaxe));
            }
        });
    }
}
