package com.ixlefen.bilu.ui.login;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.ixlefen.bilu.BaseActivity;

/**
 * Base for LoginActivity. inject() casts this to that type, so any other subclass fails there.
 */
public abstract class Hilt_LoginActivity extends BaseActivity implements E0.b_2 {
  /**
   * volatile so that unlocked readers never see a partly constructed manager.
   */
  private volatile C0.b_2 componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  public Hilt_LoginActivity() {
    addOnContextAvailableListener(new ActivityInjectionListener(this));
  }

  public E0.b_2 componentManager() {
    return getComponentManager();
  }

  public C0.b_2 createComponentManager() {
    return new C0.b_2(this);
  }

  @Override
  public final Object generatedComponent() {
    // The first call here creates the component manager if it does not exist yet.
    return getComponentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return B0.b_2.a(this, super.getDefaultViewModelProviderFactory());
  }

  public void inject() {
    if (!injected) {
      // Flag first: if a cast below throws, later calls skip injection.
      injected = true;
      // The injector declares no injection methods; only the types are checked.
      LoginInjector injector = (LoginInjector) generatedComponent();
      LoginActivity activity = (LoginActivity) this;
    }
  }

  public final C0.b_2 getComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        // Rechecked under the lock, so createComponentManager() runs at most once.
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  static final class ActivityInjectionListener implements OnContextAvailableListener {
    private final Hilt_LoginActivity activity;

    ActivityInjectionListener(Hilt_LoginActivity activity) {
      this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
      activity.inject();
    }
  }
}
