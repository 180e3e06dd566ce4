/*
 * Registers the seven elemental slime spawn eggs through GenshinItems.register when the class is
 * first initialized, each egg bound to its slime's entity type with two egg colours.
 */
package net.galtevik.genshincraft.item;

import net.galtevik.genshincraft.entity.mob.AnemoSlime;
import net.galtevik.genshincraft.entity.mob.CryoSlime;
import net.galtevik.genshincraft.entity.mob.DendroSlime;
import net.galtevik.genshincraft.entity.mob.ElectroSlime;
import net.galtevik.genshincraft.entity.mob.GeoSlime;
import net.galtevik.genshincraft.entity.mob.HydroSlime;
import net.galtevik.genshincraft.entity.mob.PyroSlime;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.SpawnEggItem;

class SpawnEggs {
    /**
     * Empty on purpose: calling it loads the class, and the static fields below then register
     * every egg in field order.
     */
    static void init() {
    }

    /**
     * The two ints are the egg's primary and secondary colours as SpawnEggItem takes them.
     */
    static final SpawnEggItem anemo_slime = GenshinItems.register("anemo_slime_spawn_egg", new SpawnEggItem(AnemoSlime.getEntityType(), 7793114, 15847568, new Item.Properties()));
    static final SpawnEggItem hydro_slime = GenshinItems.register("hydro_slime_spawn_egg", new SpawnEggItem(HydroSlime.getEntityType(), 6208742, 11989490, new Item.Properties()));
    static final SpawnEggItem pyro_slime = GenshinItems.register("pyro_slime_spawn_egg", new SpawnEggItem(PyroSlime.getEntityType(), 16153888, 14982417, new Item.Properties()));
    static final SpawnEggItem electro_slime = GenshinItems.register("electro_slime_spawn_egg", new SpawnEggItem(ElectroSlime.getEntityType(), 5778292, 14849242, new Item.Properties()));
    static final SpawnEggItem cryo_slime = GenshinItems.register("cryo_slime_spawn_egg", new SpawnEggItem(CryoSlime.getEntityType(), 3577564, 10414067, new Item.Properties()));
    static final SpawnEggItem dendro_slime = GenshinItems.register("dendro_slime_spawn_egg", new SpawnEggItem(DendroSlime.getEntityType(), 6137680, 16366721, new Item.Properties()));
    static final SpawnEggItem geo_slime = GenshinItems.register("geo_slime_spawn_egg", new SpawnEggItem(GeoSlime.getEntityType(), 5062972, 9207926, new Item.Properties()));
}
