package com.ixlefen.bilu;

import android.app.Application;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

/**
 * Base for BiluApplicaiton, as Hilt's Gradle plugin would generate it (written by hand: no
 * annotation processor runs in this build). It creates the AppComponent and injects the
 * application before its onCreate runs.
 */
public abstract class Hilt_BiluApplicaiton extends Application implements GeneratedComponentManagerHolder {
    private boolean injected = false;

    private final ApplicationComponentManager componentManager = new ApplicationComponentManager(
            () -> new AppComponent(new AppComponent.ApplicationContextModule(Hilt_BiluApplicaiton.this)));

    @Override
    public final ApplicationComponentManager componentManager() {
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @CallSuper
    @Override
    public void onCreate() {
        inject();
        super.onCreate();
    }

    protected void inject() {
        if (!injected) {
            injected = true;
            ((AppComponent) generatedComponent()).injectBiluApplicaiton((BiluApplicaiton) this);
        }
    }
}
