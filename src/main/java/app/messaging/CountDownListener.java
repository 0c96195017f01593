/*
 * Completion listener that counts down a latch once when the task finishes, whether it succeeded,
 * failed or was cancelled, so a thread blocked in await() can resume.
 */
package app.messaging;

import java.util.concurrent.CountDownLatch;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class CountDownListener implements OnCompleteListener {
    public final CountDownLatch latch;

    public CountDownListener(CountDownLatch countDownLatch) {
        this.latch = countDownLatch;
    }

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public final void onComplete(Task availabilityTask) {
        this.latch.countDown();
    }
}
