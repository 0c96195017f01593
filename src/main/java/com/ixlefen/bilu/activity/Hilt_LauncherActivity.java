/*
 * Gives the launcher activity its component and, once its context is available, injects a network
 * monitor built from the application context. Listener number 2 routes the callback to inject,
 * which is guarded by a flag so the monitor is created only once per activity instance. The
 * component manager is built lazily under double-checked locking.
 */
package com.ixlefen.bilu.activity;

import dagger.internal.Preconditions;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import com.ixlefen.bilu.ActivityComponentImpl;
import com.ixlefen.bilu.BaseActivity;
import com.ixlefen.bilu.util.ConnectivityManagerNetworkMonitor;

public abstract class Hilt_LauncherActivity extends BaseActivity implements dagger.hilt.internal.GeneratedComponentManagerHolder {
    private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    public Hilt_LauncherActivity() {
        addOnContextAvailableListener(new ActivityInjectionListener(this, 2));
    }

    public dagger.hilt.internal.GeneratedComponentManager<?> componentManager() {
        return getOrCreateComponentManager();
    }

    public dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return getOrCreateComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        if (this.injected) {
            return;
        }
        this.injected = true;
        // The component must be an ActivityComponentImpl, since the next line casts it to reach
        // the singleton component's application context.
        LauncherActivityComponent launcherActivityComponent = (LauncherActivityComponent) generatedComponent();
        LauncherActivity launcherActivity = (LauncherActivity) this;
        Context context = ((ActivityComponentImpl) launcherActivityComponent).singletonComponent.applicationContextModule.applicationContext;
        // Throws NullPointerException if the application context is missing, before any monitor is
        // created.
        Preconditions.checkNotNull(context);
        // Each activity instance gets its own ConnectivityManagerNetworkMonitor, written directly
        // to the activity's networkMonitor field, so that field must stay visible from this class.
        launcherActivity.networkMonitor = new ConnectivityManagerNetworkMonitor(context);
    }

    public final dagger.hilt.android.internal.managers.ActivityComponentManager getOrCreateComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }
}
