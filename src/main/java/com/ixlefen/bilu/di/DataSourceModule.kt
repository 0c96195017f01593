/*
 * Binds RetrofitNetwork as the DataSource implementation, so code that injects DataSource receives
 * a RetrofitNetwork.
 */
package com.ixlefen.bilu.di

import com.ixlefen.bilu.network.DataSource
import com.ixlefen.bilu.network.RetrofitNetwork
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
interface DataSourceModule {
    @Binds
    fun binds(impl: RetrofitNetwork): DataSource
}
