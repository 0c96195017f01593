// Stand-in for Play services' measurement logger: its debug, verbose and warn channels write to
// the Android log.
package common;

import android.util.Log;

public final class Logger {
    public final Channel debug = new Channel(Log.DEBUG);
    public final Channel verbose = new Channel(Log.VERBOSE);
    public final Channel warn = new Channel(Log.WARN);

    public static final class Channel {
        private final int priority;

        Channel(int priority) {
            this.priority = priority;
        }

        public void log(String message) {
            Log.println(priority, "Measurement", message);
        }

        public void logValue(Object value, String message) {
            log(message + ": " + value);
        }
    }
}
