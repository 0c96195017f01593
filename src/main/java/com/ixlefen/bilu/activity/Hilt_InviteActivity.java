/*
 * Gives an invite activity its dependency component and injects it once when its context becomes
 * available. Registering the listener with number 1 routes the callback back to inject. Inject
 * casts the component to InviteActivityComponent and this to InviteActivity, so a subclass of
 * another type fails there.
 */
package com.ixlefen.bilu.activity;

import androidx.lifecycle.ViewModelProvider;

import com.ixlefen.bilu.BaseActivity;

public abstract class Hilt_InviteActivity extends BaseActivity implements dagger.hilt.internal.GeneratedComponentManagerHolder {
    private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Guards inject; it is set to true first, so a second call returns immediately.
     */
    private boolean injected = false;

    public Hilt_InviteActivity() {
        addOnContextAvailableListener(new ActivityInjectionListener(this, 1));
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
        // Falls back to the superclass factory for view models that Hilt does not supply.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        if (this.injected) {
            return;
        }
        this.injected = true;
        InviteActivityComponent inviteActivityComponent = (InviteActivityComponent) generatedComponent();
        InviteActivity inviteActivity = (InviteActivity) this;
        // No members to inject; only the component reference is checked.
        inviteActivityComponent.getClass();
    }

    public final dagger.hilt.android.internal.managers.ActivityComponentManager getOrCreateComponentManager() {
        // Checked twice, outside and inside the lock, so only the first caller builds the manager
        // and later callers skip locking.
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
