/*
 * Cleans up once a pending request's task completes. It removes the request's entry from the
 * owner's pending map and cancels the timeout scheduled for it, so a request that has finished
 * does not later fire its timeout.
 */
package app.messaging;

import java.util.concurrent.Future;
import java.util.concurrent.ScheduledFuture;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class CancelOnCompleteListener implements OnCompleteListener {
    public final RpcClient owner;
    public final String key;
    public final ScheduledFuture timeoutFuture;

    public CancelOnCompleteListener(RpcClient owner, String key, ScheduledFuture timeoutFuture) {
        this.owner = owner;
        this.key = key;
        this.timeoutFuture = timeoutFuture;
    }

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public final void onComplete(Task availabilityTask) {
        RpcClient owner = this.owner;
        String key = this.key;
        Future future = this.timeoutFuture;
        // Removal locks the map itself, so it cannot interleave with other code that synchronizes
        // on the same map.
        synchronized (owner.pendingRequests) {
            owner.pendingRequests.remove(key);
        }
        // Passing false lets a timeout that is already running finish instead of interrupting it.
        future.cancel(false);
    }
}
