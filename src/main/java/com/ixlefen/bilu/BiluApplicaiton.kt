/*
 * Hilt application that also serves as Coil's image-loader factory. Coil asks newImageLoader for
 * its loader, and that loader comes from the injected lazy ImageLoader.
 */
package com.ixlefen.bilu

import coil.ImageLoader
import coil.ImageLoaderFactory

import dagger.hilt.android.HiltAndroidApp

import dagger.Lazy as DeferredValue

import javax.inject.Inject

import javax.inject.Provider as ValueProvider

@HiltAndroidApp
class BiluApplicaiton: Hilt_BiluApplicaiton(), ImageLoaderFactory {

    @Inject
    lateinit var imageLoader: DeferredValue<ImageLoader>

    @Suppress("UNCHECKED_CAST")
    override fun newImageLoader(): ImageLoader {
        return (imageLoader as ValueProvider<ImageLoader>).get()
    }

    override fun onCreate() {
        super.onCreate()
    }
}
