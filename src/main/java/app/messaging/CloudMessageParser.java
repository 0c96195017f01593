/*
 * Continuation that turns a completed task's result Bundle into a CloudMessage built from the
 * Intent stored under "notification_data". It returns null when the bundle holds no such Intent.
 */
package app.messaging;

import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.cloudmessaging.CloudMessage;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

public final class CloudMessageParser implements Continuation {
    public static final CloudMessageParser instance = new CloudMessageParser();

    @Override // com.google.android.gms.tasks.Continuation
    public final Object then(Task availabilityTask) {
        // getResult throws if the task failed, so that failure passes on to the chained task.
        Intent intent = (Intent) ((Bundle) availabilityTask.getResult()).getParcelable("notification_data");
        if (intent != null) {
            return new CloudMessage(intent);
        }
        return null;
    }
}
