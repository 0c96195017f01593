package com.ixlefen.bilu.service;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.ixlefen.bilu.AppComponent;

import dagger.hilt.internal.GeneratedComponentManagerHolder;

/**
 * Base for BiluMessageService, as Hilt's Gradle plugin would generate it (written by hand: no
 * annotation processor runs). The service's one binding comes from the application's singleton
 * component, before the service is first used.
 */
public abstract class Hilt_BiluMessageService extends FirebaseMessagingService {
    private boolean injected = false;

    @Override
    public void onCreate() {
        inject();
        super.onCreate();
    }

    protected void inject() {
        if (injected) {
            return;
        }
        injected = true;
        AppComponent component = (AppComponent) ((GeneratedComponentManagerHolder) getApplication()).generatedComponent();
        ((BiluMessageService) this).commonRepository = component.commonRepositoryProvider.get();
    }
}
