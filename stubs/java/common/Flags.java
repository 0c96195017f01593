// Stand-in for Play services' measurement flags, as app/messaging/DispatchRunnable names them.
package common;

public final class Flags {
    public static final String BACKGROUND_ORDER = "background_order";
}
