/*
 * Backs the main activity with a Hilt activity component that is created on first request, and
 * injects it once. The constructor adds a listener that calls inject() when the context becomes
 * available. inject() asks generatedComponent() for the component, which lazily creates the
 * manager under a lock. ViewModels use Hilt's activity factory over the inherited factory.
 */
package com.ixlefen.bilu.ui.main;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

public abstract class Hilt_MainActivity extends com.ixlefen.bilu.BaseActivity implements dagger.hilt.internal.GeneratedComponentManagerHolder {
  /**
   * Volatile so the unlocked read in getComponentManager() never sees a partly built object.
   */
  private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Makes inject() idempotent; the flag flips before the casts run.
   */
  private boolean injected = false;

  public Hilt_MainActivity() {
    addOnContextAvailableListener(new ActivityInjectionListener(this));
  }

  public dagger.hilt.internal.GeneratedComponentManager<?> componentManager() {
    return getComponentManager();
  }

  public dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
    // Subclasses may override this; it is reached only through getComponentManager().
    return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public void inject() {
    if (!injected) {
      injected = true;
      // The injector declares no injection methods; only the types are checked.
      MainInjector injector = (MainInjector) generatedComponent();
      // Throws ClassCastException unless this object really is a MainActivity.
      MainActivity activity = (MainActivity) this;
    }
  }

  public final dagger.hilt.android.internal.managers.ActivityComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          // The repeated check under the lock keeps a second waiting thread from building another
          // manager.
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  static final class ActivityInjectionListener implements OnContextAvailableListener {
    private final Hilt_MainActivity activity;

    ActivityInjectionListener(Hilt_MainActivity activity) {
      this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
      activity.inject();
    }
  }
}
