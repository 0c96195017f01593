// Stand-in for Play services' measurement service, with the members that
// app/messaging/DispatchRunnable's backgrounding step reads and sets.
package common;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

public class MeasurementService {
    public boolean inBackground;
    public long lastBackgroundElapsed;
    public final Timers timers = new Timers();
    private final Logger logger = new Logger();
    private final Settings settings = new Settings();
    private final Config config = new Config();

    /** The stand-in has no worker thread of its own: every thread may call it. */
    public void checkOnThread() {
    }

    public Logger logger() {
        return logger;
    }

    public Settings settings() {
        return settings;
    }

    public Config config() {
        return config;
    }

    public void recordBackground(boolean flush, boolean force, long elapsedTime) {
        lastBackgroundElapsed = elapsedTime;
    }

    public static final class Settings {
        public final AtomicBoolean backgrounded = new AtomicBoolean();
    }

    public static final class Config {
        public boolean paused;
        public final Set<String> enabledFlags = new HashSet<>();

        public boolean isPaused() {
            return paused;
        }

        public boolean isEnabled(Object scope, String flag) {
            return enabledFlags.contains(flag);
        }
    }

    public static final class Timers {
        public final IdleTimer idleTimer = new IdleTimer();
    }

    public static final class IdleTimer {
        public boolean scheduled;

        public void cancel() {
            scheduled = false;
        }
    }
}
