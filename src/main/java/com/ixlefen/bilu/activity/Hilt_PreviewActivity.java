/*
 * Gives a preview activity its dependency component and injects it once when its context becomes
 * available. Listener number 3 sends the callback to inject. Since PreviewActivityComponent
 * declares nothing, inject only fetches the component, which still forces the component manager
 * and component to exist.
 */
package com.ixlefen.bilu.activity;

import androidx.lifecycle.ViewModelProvider;

import com.ixlefen.bilu.BaseActivity;

public abstract class Hilt_PreviewActivity extends BaseActivity implements dagger.hilt.internal.GeneratedComponentManagerHolder {
    private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * False until inject first runs; it is set before the casts, so an inject that throws on a
     * cast is not run again.
     */
    private boolean injected = false;

    public Hilt_PreviewActivity() {
        addOnContextAvailableListener(new ActivityInjectionListener(this, 3));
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
        PreviewActivityComponent previewActivityComponent = (PreviewActivityComponent) generatedComponent();
        // Throws ClassCastException unless the concrete activity is a PreviewActivity.
        PreviewActivity previewActivity = (PreviewActivity) this;
        // No members to inject; only the component reference is checked.
        previewActivityComponent.getClass();
    }

    /**
     * Builds the manager at most once even under concurrent calls, using the volatile field and
     * componentManagerLock.
     */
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
