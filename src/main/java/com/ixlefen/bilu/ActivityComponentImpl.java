/*
 * Serves one activity's Hilt lookups: activity bases cast it to their component or injector
 * interfaces, and Hilt's view-model factory calls getHiltInternalFactoryFactory(). That call pairs
 * the set of Hilt-built view-model classes with a builder for view-model components. The builder
 * drops the SavedStateHandle and lifecycle it is given and builds a ViewModelProviderRegistry from
 * the singleton and retained components held here, so every view model is assembled from the same
 * app-wide graph. Nothing is cached: each call returns a new map, builder or factory.
 */
package com.ixlefen.bilu;

import android.app.Activity;

import androidx.lifecycle.SavedStateHandle;

import com.ixlefen.bilu.activity.DetailActivityComponent;
import com.ixlefen.bilu.activity.InviteActivityComponent;
import com.ixlefen.bilu.activity.LauncherActivityComponent;
import com.ixlefen.bilu.activity.PreviewActivityComponent;
import com.ixlefen.bilu.ui.cargodetail.CargoDetailInjector;
import com.ixlefen.bilu.ui.cashout.CashOutInjector;
import com.ixlefen.bilu.ui.contactus.ContactUsInjector;
import com.ixlefen.bilu.ui.dailyrewards.DailyRewardsInjector;
import com.ixlefen.bilu.ui.login.LoginInjector;
import com.ixlefen.bilu.ui.main.MainInjector;
import com.ixlefen.bilu.ui.mutualaid.followerslist.FollowersListInjector;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.internal.GeneratedComponent;

import java.util.Map;

/**
 * The activity component, in the form of Hilt's generated one: every activity base casts its
 * generatedComponent() to its own component or injector type, and Hilt's view-model factory
 * reaches the view models through getHiltInternalFactoryFactory() (activities) and
 * getViewModelComponentBuilder() (hiltViewModel() in compose).
 */
public final class ActivityComponentImpl implements ActivityComponent, GeneratedComponent, DefaultViewModelFactories.ActivityEntryPoint, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
        DetailActivityComponent, InviteActivityComponent, LauncherActivityComponent, PreviewActivityComponent,
        CargoDetailInjector, CashOutInjector, ContactUsInjector, DailyRewardsInjector, LoginInjector, MainInjector,
        FollowersListInjector {
    /**
     * Handed on unchanged, with retainedComponent, to every ViewModelProviderRegistry that build()
     * makes.
     */
    public final AppComponent singletonComponent;
    public final RetainedComponentImpl retainedComponent;
    public final Activity activity;

    public ActivityComponentImpl(AppComponent singletonComponent, RetainedComponentImpl retainedComponent, Activity activity) {
        this.singletonComponent = singletonComponent;
        this.retainedComponent = retainedComponent;
        this.activity = activity;
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), getViewModelComponentBuilder());
    }

    @Override
    public Map<Class<?>, Boolean> getViewModelKeys() {
        // Rebuilt from VIEW_MODELS on every call, so each factory gets its own map.
        return ViewModelFactoryBase.viewModelKeys();
    }

    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
        // savedStateHandle() and viewModelLifecycle() return the builder without keeping their
        // arguments, so the registry never receives the handle or lifecycle that Hilt passes in.
        return new ViewModelComponentBuilder() {
            @Override
            public ViewModelComponentBuilder savedStateHandle(SavedStateHandle savedStateHandle) {
                return this;
            }

            @Override
            public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
                return this;
            }

            @Override
            public ViewModelComponent build() {
                // Every build() makes a new registry, while the two components come from the
                // enclosing ActivityComponentImpl, so view models created for the same activity
                // share its retained component.
                return new ViewModelProviderRegistry(singletonComponent, retainedComponent);
            }
        };
    }
}
