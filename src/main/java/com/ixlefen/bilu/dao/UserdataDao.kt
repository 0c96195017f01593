/*
 * Room access to the userdata table: bulk writes that replace rows on key conflict, a one-shot
 * read of every row, a Flow of the first row for observers, and deletes of a single row or the
 * whole table.
 */
package com.ixlefen.bilu.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Upsert

import com.ixlefen.bilu.entity.UserDataModel

import kotlinx.coroutines.flow.Flow

@Dao
interface UserdataDao {
    @Upsert
    @Transaction
    suspend fun upsertAll(vararg users: UserDataModel)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    @Transaction
    suspend fun insertAll(vararg users: UserDataModel): List<Long>


    /**
     * Unlike the other writes this is not suspend, so it blocks the calling thread, and Room
     * refuses it on the main thread unless the database is built to allow that.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    @Transaction
    fun syncInsertAll(vararg users: UserDataModel)

    @Query("SELECT * FROM userdata")
    suspend fun getUserdata(): List<UserDataModel>

    @Query("SELECT * FROM userdata LIMIT 1")
    fun asyncGetUserdata(): Flow<UserDataModel?>

    @Delete
    suspend fun delete(user: UserDataModel)

    @Query("DELETE FROM userdata")
    suspend fun deleteAll()
}
