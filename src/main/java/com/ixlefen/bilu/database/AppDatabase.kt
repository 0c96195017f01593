/*
 * Room database with one entity, UserDataModel, at schema version 1, handing out UserdataDao.
 */
package com.ixlefen.bilu.database

import androidx.room.Database
import androidx.room.RoomDatabase
import com.ixlefen.bilu.dao.UserdataDao
import com.ixlefen.bilu.entity.UserDataModel

@Database(
    entities = [UserDataModel::class],
    version = 1
)
abstract class AppDatabase : RoomDatabase() {
    abstract fun userdataDao(): UserdataDao
}
