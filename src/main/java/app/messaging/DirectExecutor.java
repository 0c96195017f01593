/*
 * Executor that runs each command at once on the calling thread, with no queue and no thread
 * switch.
 */
package app.messaging;

import java.util.concurrent.Executor;

public final class DirectExecutor implements Executor {
    public static final DirectExecutor instance = new DirectExecutor();

    @Override // java.util.concurrent.Executor
    public final void execute(Runnable command) {
        command.run();
    }
}
