package app.messaging;

import java.util.concurrent.CountDownLatch;

import tasks.AsyncResult;
import tasks.CompletionListener;

/**
 * Counts down on any completion, success or failure, so a thread waiting on the latch wakes either
 * way.
 */
public final class CountDownListener implements CompletionListener {
    public final CountDownLatch latch;

    public CountDownListener(CountDownLatch countDownLatch) {
        this.latch = countDownLatch;
    }

    @Override // tasks.CompletionListener
    public final void onComplete(AsyncResult availabilityTask) {
        this.latch.countDown();
    }
}
