/*
 * Chains RPC results. The Continuation branch unwraps a successful task's Bundle or fails with
 * SERVICE_NOT_AVAILABLE, and the SuccessContinuation branch turns any bundle containing the
 * "google.messenger" key into a null result.
 */
package app.messaging;

import android.os.Bundle;
import android.util.Log;

import java.io.IOException;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class RpcBundleResponse implements Continuation, SuccessContinuation {
    public static final RpcBundleResponse instance = new RpcBundleResponse();
    public static final RpcBundleResponse spareInstance = new RpcBundleResponse();

    @Override // com.google.android.gms.tasks.Continuation
    public final Object then(Task result) throws IOException {
        if (result.isSuccessful()) {
            return (Bundle) result.getResult();
        }
        if (Log.isLoggable("Rpc", Log.DEBUG)) {
            "Error making request: ".concat(String.valueOf(result.getException()));
        }
        // The task's exception is attached as the cause, so callers can see why the request
        // failed.
        throw new IOException("SERVICE_NOT_AVAILABLE", result.getException());
    }

    @Override // com.google.android.gms.tasks.SuccessContinuation
    public final Task then(Object obj) {
        Bundle bundle = (Bundle) obj;
        int count = RpcClient.counter;
        // A null bundle passes through as a null result; for any other bundle, the key check
        // decides.
        return bundle != null && bundle.containsKey("google.messenger") ? Tasks.forResult(null) : Tasks.forResult(bundle);
    }
}
