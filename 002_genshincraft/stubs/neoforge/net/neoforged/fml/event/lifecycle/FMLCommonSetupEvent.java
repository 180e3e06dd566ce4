// Stand-in for NeoForge's FMLCommonSetupEvent: only the members this project calls.
package net.neoforged.fml.event.lifecycle;

import net.neoforged.fml.DeferredWorkQueue;
import net.neoforged.fml.ModContainer;

/**
 * A setup event whose work goes through the given queue.
 */
public class FMLCommonSetupEvent extends ParallelDispatchEvent {
    public FMLCommonSetupEvent(ModContainer container, DeferredWorkQueue workQueue) {
        super(container, workQueue);
    }
}
