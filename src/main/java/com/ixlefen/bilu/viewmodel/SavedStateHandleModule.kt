package com.ixlefen.bilu.viewmodel

import android.app.Application
import com.ixlefen.bilu.AppComponent

/**
 * Gives every view model its first constructor argument, the Application.
 */
object SavedStateHandleModule {
    @JvmStatic
    fun provide(applicationContextModule: AppComponent.ApplicationContextModule): Application =
        applicationContextModule.applicationContext as Application
}
