/*
 * Gives a detail activity its dependency component and runs a one-time injection when its context
 * becomes available. The constructor registers the listener with number 0, which routes back to
 * inject here. The component manager is created lazily under a lock and shared by
 * generatedComponent and componentManager.
 */
package com.ixlefen.bilu.activity;

import androidx.lifecycle.ViewModelProvider;

import com.ixlefen.bilu.BaseActivity;

public abstract class Hilt_DetailActivity extends BaseActivity implements dagger.hilt.internal.GeneratedComponentManagerHolder {
    /**
     * Volatile so the double-checked read in getOrCreateComponentManager sees a fully built
     * manager from another thread.
     */
    private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Set before any work in inject so repeated context callbacks inject only once.
     */
    private boolean injected = false;

    public Hilt_DetailActivity() {
        addOnContextAvailableListener(new ActivityInjectionListener(this, 0));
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
        // Wraps the superclass default factory with Hilt's activity factory so view models are
        // created through the injection graph.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        if (this.injected) {
            return;
        }
        this.injected = true;
        DetailActivityComponent detailActivityComponent = (DetailActivityComponent) generatedComponent();
        DetailActivity detailActivity = (DetailActivity) this;
        // No members to inject; only the component reference is checked.
        detailActivityComponent.getClass();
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
