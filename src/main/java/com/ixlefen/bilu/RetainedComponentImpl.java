/*
 * Links the singleton component to per-activity components. Its builder takes the activity and
 * makes a new ActivityComponentImpl on each build(), passing along this retained component and the
 * singleton one. getActivityRetainedLifecycle() gives Hilt's retained-component manager the
 * lifecycle object held here.
 */
package com.ixlefen.bilu;

import android.app.Activity;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.Preconditions;

/**
 * The activity-retained component (one per activity, kept across configuration changes), in the
 * form of Hilt's generated one. It builds the activity components and their view models.
 */
public final class RetainedComponentImpl implements ActivityRetainedComponent, GeneratedComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint {
    public final AppComponent singletonComponent;
    /**
     * One lifecycle per retained component, created with it and returned by every call, so each
     * caller sees the same object.
     */
    private final RetainedLifecycleImpl activityRetainedLifecycle = new RetainedLifecycleImpl();

    public RetainedComponentImpl(AppComponent singletonComponent) {
        this.singletonComponent = singletonComponent;
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
        return new ActivityComponentBuilder() {
            private Activity activity;

            @Override
            public ActivityComponentBuilder activity(Activity activity) {
                // activity() must run before build(). It rejects null, while build() uses whatever
                // activity was last set.
                this.activity = Preconditions.checkNotNull(activity);
                return this;
            }

            @Override
            public ActivityComponent build() {
                return new ActivityComponentImpl(singletonComponent, RetainedComponentImpl.this, activity);
            }
        };
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        return activityRetainedLifecycle;
    }
}
