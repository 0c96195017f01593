/*
 * Adds Hilt's hooks to BindTiktokActivity. The constructor registers InjectionListener, so
 * inject() runs when the activity's context becomes available, which ComponentActivity signals at
 * the start of onCreate. The component manager is created on first use and supplies
 * generatedComponent(). The default view-model factory is wrapped by Hilt's activity factory.
 */
package com.ixlefen.bilu.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.ixlefen.bilu.BaseActivity;

/**
 * Base for BindTiktokActivity, as Hilt's Gradle plugin would generate it (written by hand: no annotation
 * processor runs in this build). BindTiktokActivity has no injected members, so inject() only marks it done.
 */
public abstract class Hilt_BindTiktokActivity extends BaseActivity implements dagger.hilt.internal.GeneratedComponentManagerHolder {
    /**
     * volatile, so a thread that sees the manager non-null outside the lock also sees it fully
     * built.
     */
    private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    public Hilt_BindTiktokActivity() {
        addOnContextAvailableListener(new InjectionListener(this));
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
        // Hilt-listed view models come from the activity component, and other classes fall back to
        // the superclass factory passed here.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        this.injected = true;
    }

    public final dagger.hilt.android.internal.managers.ActivityComponentManager getOrCreateComponentManager() {
        // Checked again inside the lock, so two threads that both saw null create only one
        // manager.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    static final class InjectionListener implements OnContextAvailableListener {
        private final Hilt_BindTiktokActivity activity;

        InjectionListener(Hilt_BindTiktokActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onContextAvailable(Context context) {
            activity.inject();
        }
    }
}
