/*
 * Gives the cargo-detail activity a lazily built Hilt activity component and a one-time injection
 * step. The constructor registers a listener, so when the context becomes available, inject() runs
 * and asks generatedComponent() for the component, which creates the shared component manager on
 * first use. The default ViewModel factory is also routed through Hilt.
 */
package com.ixlefen.bilu.ui.cargodetail;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.ixlefen.bilu.BaseActivity;

public abstract class Hilt_CargoDetailActivity extends BaseActivity implements dagger.hilt.internal.GeneratedComponentManagerHolder {
  /**
   * Volatile so the double-checked locking in getComponentManager() hands other threads a fully
   * built manager.
   */
  private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Because this is set before the casts, a failed cast is not retried on a later call.
   */
  private boolean injected = false;

  public Hilt_CargoDetailActivity() {
    addOnContextAvailableListener(new InjectionListener(this));
  }

  public dagger.hilt.internal.GeneratedComponentManager<?> componentManager() {
    return getComponentManager();
  }

  public dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
    return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The superclass factory is passed in as the fallback delegate.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public void inject() {
    if (!injected) {
      injected = true;
      // The injector declares no injection methods; only the types are checked.
      CargoDetailInjector injector = (CargoDetailInjector) generatedComponent();
      // Throws ClassCastException if some other subclass extends this class.
      CargoDetailActivity activity = (CargoDetailActivity) this;
    }
  }

  public final dagger.hilt.android.internal.managers.ActivityComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        // Checked again under the lock so two racing threads never create two managers.
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  static final class InjectionListener implements OnContextAvailableListener {
    private final Hilt_CargoDetailActivity activity;

    InjectionListener(Hilt_CargoDetailActivity activity) {
      this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
      activity.inject();
    }
  }
}
