// Stand-in for NeoForge's ParallelDispatchEvent: only the members this project calls.
package net.neoforged.fml.event.lifecycle;

import java.util.concurrent.CompletableFuture;

import net.neoforged.fml.DeferredWorkQueue;
import net.neoforged.fml.ModContainer;

public abstract class ParallelDispatchEvent extends ModLifecycleEvent {
    private final DeferredWorkQueue workQueue;

    public ParallelDispatchEvent(ModContainer container, DeferredWorkQueue workQueue) {
        super(container);
        this.workQueue = workQueue;
    }

    /**
     * Passes the work to the shared DeferredWorkQueue under this event's mod. The work does not
     * run now: it runs when the queue's runTasks is called, and the returned future completes
     * then.
     */
    public CompletableFuture<Void> enqueueWork(Runnable work) {
        return workQueue.enqueueWork(getContainer(), work);
    }
}
