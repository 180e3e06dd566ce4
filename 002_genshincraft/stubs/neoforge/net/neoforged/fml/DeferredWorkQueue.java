// Stand-in for NeoForge's DeferredWorkQueue: only the members this project calls.
package net.neoforged.fml;

import java.util.Queue;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentLinkedQueue;

public class DeferredWorkQueue {
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();

    /**
     * A failing work item completes its future exceptionally instead of throwing out of runTasks.
     */
    public CompletableFuture<Void> enqueueWork(ModContainer owner, Runnable work) {
        // The work waits in the queue until runTasks() is called on the main thread.
        return CompletableFuture.runAsync(work, tasks::add);
    }

    /**
     * Work added while the loop runs is also run before it returns.
     */
    public void runTasks() {
        Runnable task;
        while ((task = tasks.poll()) != null)
            task.run();
    }
}
