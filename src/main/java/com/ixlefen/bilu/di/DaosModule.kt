package com.ixlefen.bilu.di

import com.ixlefen.bilu.dao.UserdataDao
import com.ixlefen.bilu.database.AppDatabase
import com.ixlefen.bilu.database.UserInfoDatabase
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object DaosModule {
    /**
     * Unscoped, so each injection asks AppDatabase for its DAO.
     */
    @Provides
    fun providesUserdataDao(
        database: AppDatabase,
    ): UserdataDao = database.userdataDao()

    /**
     * Singleton so every consumer shares one currentUserData snapshot.
     */
    @Provides
    @Singleton
    fun providesUserInfoDatabase(
        userdataDao: UserdataDao
    ): UserInfoDatabase {
        return UserInfoDatabase(userdataDao)
    }
}
