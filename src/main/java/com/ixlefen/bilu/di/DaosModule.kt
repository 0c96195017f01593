/*
 * Supplies the Room database, its DAO and the UserInfoDatabase wrapper to the singleton component.
 * The database and the wrapper are built once, while the DAO binding has no scope and asks the
 * shared database each time.
 */
package com.ixlefen.bilu.di

import android.content.Context
import androidx.room.Room
import com.ixlefen.bilu.dao.UserdataDao
import com.ixlefen.bilu.database.AppDatabase
import com.ixlefen.bilu.database.UserInfoDatabase
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object DaosModule {
    @Provides
    @Singleton
    fun providesAppDatabase(@ApplicationContext context: Context): AppDatabase =
        Room.databaseBuilder(context, AppDatabase::class.java, "bilu.db").build()

    @Provides
    fun providesUserdataDao(
        database: AppDatabase,
    ): UserdataDao = database.userdataDao()

    /**
     * One shared instance means every injector reads the same currentUserData cache.
     */
    @Provides
    @Singleton
    fun providesUserInfoDatabase(
        userdataDao: UserdataDao
    ): UserInfoDatabase {
        return UserInfoDatabase(userdataDao)
    }
}
