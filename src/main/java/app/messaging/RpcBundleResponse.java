package app.messaging;

import android.os.Bundle;
import android.util.Log;

import java.io.IOException;

import taskutil.TaskResults;
import tasks.AsyncResult;
import tasks.ResultHandle;
import tasks.ResultMapper;
import tasks.SuccessMapper;

public final class RpcBundleResponse implements ResultMapper, SuccessMapper {
    public static final RpcBundleResponse instance = new RpcBundleResponse();
    public static final RpcBundleResponse spareInstance = new RpcBundleResponse();

    @Override // tasks.ResultMapper
    public final Object map(AsyncResult result) throws IOException {
        // A failed task becomes an IOException with the message "SERVICE_NOT_AVAILABLE", and the
        // task's error is kept as the cause.
        if (result.isSuccessful()) {
            return (Bundle) result.getResult();
        }
        if (Log.isLoggable("Rpc", 3)) {
            "Error making request: ".concat(String.valueOf(result.getError()));
        }
        throw new IOException("SERVICE_NOT_AVAILABLE", result.getError());
    }

    @Override // tasks.SuccessMapper
    public final ResultHandle chain(Object obj) {
        Bundle bundle = (Bundle) obj;
        int count = RpcClient.counter;
        // A bundle carrying the "google.messenger" key resolves to null. Any other bundle,
        // including null, passes through unchanged.
        return bundle != null && bundle.containsKey("google.messenger") ? TaskResults.completed(null) : TaskResults.completed(bundle);
    }
}
