/*
 * Runnable whose behaviour is chosen by kind. Kind 0 fails a TaskCompletionSource with a TIMEOUT
 * IOException, kind 1 records the application moving to the background, kind 2 starts trigger
 * registration on a new thread when the app is eligible, and any other kind force-releases a timed
 * lock. Each branch casts target directly, so the target's type must match the kind or a
 * ClassCastException is thrown.
 */
package app.messaging;

import common.BackgroundTransition;
import common.EligibilityChecker;
import common.Flags;
import common.Logger;
import common.MeasurementHost;
import common.MeasurementService;
import common.TriggerManager;
import common.TriggerRunnable;

import com.google.android.gms.internal.measurement.T1;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.IOException;

import locks.TimedLock;

public final class DispatchRunnable implements Runnable {
    /**
     * Selects the branch in run() and so decides what type target is cast to.
     */
    public final int kind;
    public final Object target;

    public DispatchRunnable(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                Object obj = this.target;
                IOException iOException = new IOException("TIMEOUT");
                ((TaskCompletionSource) obj).setException(iOException);
                return;
            case 1:
                BackgroundTransition transition = (BackgroundTransition) this.target;
                T1 tracker = transition.host;
                MeasurementService service = (MeasurementService) tracker.k;
                service.checkOnThread();
                ((MeasurementService) tracker.k).logger().debug.log("Application going to the background");
                ((MeasurementService) tracker.k).settings().backgrounded.set(true);
                MeasurementService service2 = (MeasurementService) tracker.k;
                service2.checkOnThread();
                service2.inBackground = true;
                // While config reports paused, nothing is recorded; only the background flags
                // above change.
                if (!((MeasurementService) tracker.k).config().isPaused()) {
                    // BACKGROUND_ORDER only swaps the order of cancelling the idle timer and
                    // recording the background event. Both steps happen either way, and
                    // transition.elapsedTime is passed to the record.
                    if (!((MeasurementService) tracker.k).config().isEnabled(null, Flags.BACKGROUND_ORDER)) {
                        ((MeasurementService) tracker.k).timers.idleTimer.cancel();
                        ((MeasurementService) tracker.k).recordBackground(false, false, transition.elapsedTime);
                    } else {
                        ((MeasurementService) tracker.k).recordBackground(false, false, transition.elapsedTime);
                        ((MeasurementService) tracker.k).timers.idleTimer.cancel();
                    }
                }
                ((MeasurementService) tracker.k).logger().verbose.logValue(transition.timestampMillis, "Application backgrounded at: timestamp_millis");
                return;
            case 2:
                MeasurementHost host = (MeasurementHost) this.target;
                EligibilityChecker checker = host.eligibility;
                MeasurementHost.requireEligibility(checker);
                checker.checkOnThread();
                // Registration goes ahead only when the eligibility status is 1; any other status
                // logs a warning and returns without starting a thread.
                if (checker.eligibilityStatus() != 1) {
                    Logger logger = host.logger;
                    MeasurementHost.requireLogger(logger);
                    logger.warn.log("registerTrigger called but app not eligible");
                    return;
                }
                TriggerManager triggers = host.triggers;
                MeasurementHost.requireTriggers(triggers);
                // The trigger work runs on a fresh thread, so this runnable returns without
                // waiting for it.
                new Thread(new TriggerRunnable(triggers, 3)).start();
                return;
            default:
                TimedLock timedLock = (TimedLock) this.target;
                // The check and the release happen under the lock's own monitor, so they cannot
                // interleave with other code synchronized on it.
                synchronized (timedLock.lock) {
                    if (timedLock.isHeld()) {
                        String.valueOf(timedLock.tag).concat(" ** IS FORCE-RELEASED ON TIMEOUT **");
                        // A single release can leave the lock still held. In that case heldCount
                        // is set to 1 and releaseAll drops what remains.
                        timedLock.release();
                        if (timedLock.isHeld()) {
                            timedLock.heldCount = 1;
                            timedLock.releaseAll();
                        }
                    }
                }
                return;
        }
    }
}
