package othermod;

import net.galtevik.genshincraft.element.Element;
import net.galtevik.genshincraft.entity.mob.BossMonster;
import net.galtevik.genshincraft.network.ServerEvents;
import net.minecraft.world.entity.Entity;

/** Another mod that puts Hydro, then Cryo, on every boss (their shells keep hits from doing it). */
public class FrostBosses implements Runnable {
    @Override
    public void run() {
        // Only overworld entities are reached.
        for (Entity entity : ServerEvents.Server.overworld().getAllEntities()) {
            if (entity instanceof BossMonster boss) {
                // Hydro goes on before Cryo, so the Cryo application meets a Hydro aura. Swapping
                // the calls changes which aura is there first.
                boss.applyElement(Element.fromType(Element.Type.Hydro, 1, Element.getDelta(1)), null, 0);
                boss.applyElement(Element.fromType(Element.Type.Cryo, 1, Element.getDelta(1)), null, 0);
            }
        }
    }
}
