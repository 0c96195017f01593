package com.ixlefen.bilu.ui.dailyrewards;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

/**
 * Base for DailyRewardsActivity. inject() casts this to that type, so any other subclass fails
 * there.
 */
public abstract class Hilt_DailyRewardsActivity extends com.ixlefen.bilu.BaseActivity implements E0.b_2 {
  /**
   * volatile so that threads which skip the lock still see a fully built manager.
   */
  private volatile C0.b_2 componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  public Hilt_DailyRewardsActivity() {
    addOnContextAvailableListener(new ActivityInjectionListener(this));
  }

  public E0.b_2 componentManager() {
    return getComponentManager();
  }

  /**
   * Overriding this changes what the lazy getter stores. It runs at most once per instance.
   */
  public C0.b_2 createComponentManager() {
    return new C0.b_2(this);
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return B0.b_2.a(this, super.getDefaultViewModelProviderFactory());
  }

  public void inject() {
    if (!injected) {
      // Set before the casts, so a failed cast is never retried.
      injected = true;
      // The injector declares no injection methods; only the types are checked.
      DailyRewardsInjector injector = (DailyRewardsInjector) generatedComponent();
      DailyRewardsActivity activity = (DailyRewardsActivity) this;
    }
  }

  public final C0.b_2 getComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        // The second check under the lock stops two racing threads from creating two managers.
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  static final class ActivityInjectionListener implements OnContextAvailableListener {
    private final Hilt_DailyRewardsActivity activity;

    ActivityInjectionListener(Hilt_DailyRewardsActivity activity) {
      this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
      activity.inject();
    }
  }
}
