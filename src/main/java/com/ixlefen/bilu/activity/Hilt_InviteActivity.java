package com.ixlefen.bilu.activity;

import androidx.lifecycle.ViewModelProvider;

import com.ixlefen.bilu.BaseActivity;

/**
 * Base for InviteActivity. Injection runs from the context-available listener, not from the
 * constructor.
 */
public abstract class Hilt_InviteActivity extends BaseActivity implements E0.b_2 {
    private volatile C0.b_2 componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    public Hilt_InviteActivity() {
        // Index 1 must match the InviteActivity case in ActivityInjectionListener.
        addOnContextAvailableListener(new ActivityInjectionListener(this, 1));
    }

    public E0.b_2 componentManager() {
        return getOrCreateComponentManager();
    }

    public C0.b_2 createComponentManager() {
        return new C0.b_2(this);
    }

    @Override
    public final Object generatedComponent() {
        return getOrCreateComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass's default factory rather than replacing it.
        return B0.b_2.a(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Runs once; later calls return immediately. The cast below throws if the concrete class is
     * not InviteActivity.
     */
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

    /**
     * Double-checked locking. The volatile field and the inner null check ensure only one
     * component manager is created.
     */
    public final C0.b_2 getOrCreateComponentManager() {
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
