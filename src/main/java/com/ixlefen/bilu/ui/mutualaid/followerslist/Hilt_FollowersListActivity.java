/*
 * Provides the followers-list activity with a Hilt activity component created on first use and a
 * one-time injection step. At construction it registers a listener, so when the context is
 * available, inject() runs. inject() reaches the component through generatedComponent() and
 * getComponentManager(), which builds the shared manager under double-checked locking. The default
 * ViewModel factory is delegated through Hilt's activity factory.
 */
package com.ixlefen.bilu.ui.mutualaid.followerslist;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

public abstract class Hilt_FollowersListActivity extends com.ixlefen.bilu.BaseActivity implements dagger.hilt.internal.GeneratedComponentManagerHolder {
  /**
   * Volatile so the double-checked locking in getComponentManager() publishes the manager safely
   * across threads.
   */
  private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Set before the casts, so later context-available callbacks skip the body even if a cast
   * failed.
   */
  private boolean injected = false;

  public Hilt_FollowersListActivity() {
    addOnContextAvailableListener(new ActivityInjectionListener(this));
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
    // Hilt's factory gets the superclass factory as its fallback delegate.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public void inject() {
    if (!injected) {
      injected = true;
      // The injector declares no injection methods; only the types are checked.
      FollowersListInjector injector = (FollowersListInjector) generatedComponent();
      // Throws ClassCastException if a class other than FollowersListActivity extends this one.
      FollowersListActivity activity = (FollowersListActivity) this;
    }
  }

  public final dagger.hilt.android.internal.managers.ActivityComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          // Checked again inside the lock so two racing threads cannot both create a manager.
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  static final class ActivityInjectionListener implements OnContextAvailableListener {
    private final Hilt_FollowersListActivity activity;

    ActivityInjectionListener(Hilt_FollowersListActivity activity) {
      this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
      // The context argument is ignored; this only triggers inject().
      activity.inject();
    }
  }
}
