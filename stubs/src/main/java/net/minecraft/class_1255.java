// Stand-in for Minecraft (util.thread.ThreadExecutor): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

import java.util.concurrent.Executor;

/** The game thread's executor; the host runs one thread, so a task runs as soon as it is handed in. */
public abstract class class_1255 implements Executor {
    @Override
    public void execute(Runnable task) {
        task.run();
    }
}
