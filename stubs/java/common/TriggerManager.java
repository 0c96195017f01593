// Stand-in for Play services' measurement trigger registry: the kinds of trigger registered.
package common;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class TriggerManager {
    public final List<Integer> registered = Collections.synchronizedList(new ArrayList<>());

    public void register(int kind) {
        registered.add(kind);
    }
}
