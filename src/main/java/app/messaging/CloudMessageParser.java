package app.messaging;

import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.cloudmessaging.CloudMessage;

import tasks.AsyncResult;
import tasks.ResultMapper;

public final class CloudMessageParser implements ResultMapper {
    public static final CloudMessageParser instance = new CloudMessageParser();

    @Override // tasks.ResultMapper
    public final Object map(AsyncResult availabilityTask) {
        // Assumes the task result is a Bundle. Returns null when the bundle holds no
        // "notification_data" intent.
        Intent intent = (Intent) ((Bundle) availabilityTask.getResult()).getParcelable("notification_data");
        if (intent != null) {
            return new CloudMessage(intent);
        }
        return null;
    }
}
