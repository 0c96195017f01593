/*
 * Wraps the user DAO for writes and exposes the stored user as a flow, keeping the latest value
 * for synchronous reads.
 */
package com.ixlefen.bilu.database

import com.ixlefen.bilu.dao.UserdataDao
import com.ixlefen.bilu.entity.UserDataModel
import com.ixlefen.bilu.repository.emptyUserDataModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.onEach

class UserInfoDatabase @Inject constructor(
    private val userdataDao: UserdataDao,
) {
    suspend fun deleteAll() {
        userdataDao.deleteAll()
    }

    suspend fun deleteUser(userInfo: UserDataModel) {
        userdataDao.delete(userInfo)
    }

    suspend fun insertUser(userInfo: UserDataModel) = userdataDao.insertAll(userInfo)

    fun syncInsertUser(userInfo: UserDataModel) {
        userdataDao.syncInsertAll(userInfo)
    }


    /**
     * onEach runs before distinctUntilChanged, so the cache updates on every emission, even
     * repeated ones, with null turned into emptyUserDataModel, and only while something collects
     * this flow.
     */
    val userdata: Flow<UserDataModel?> =
        userdataDao.asyncGetUserdata().onEach {
            currentUserData = it ?: emptyUserDataModel
        }.distinctUntilChanged()
    /**
     * Holds emptyUserDataModel until userdata is first collected.
     */
    var currentUserData: UserDataModel = emptyUserDataModel
        private set

    /**
     * The array is spread into the DAO's vararg, so an empty array passes no rows.
     */
    suspend fun upsertAll(users: Array<UserDataModel>) {
        userdataDao.upsertAll(*users)
    }
}
