// Stand-in for Play services' cloud-messaging RPC client, which app/messaging's listeners serve:
// its pending requests by key and its request counter.
package app.messaging;

import java.util.HashMap;
import java.util.Map;

public final class RpcClient {
    public static int counter;
    public final Map<String, Object> pendingRequests = new HashMap<>();
}
