package com.ixlefen.bilu.entity

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.ixlefen.bilu.converter.AccountInfoConverter
import com.ixlefen.bilu.util.formatWithCommas
import kotlinx.serialization.Serializable

/**
 * Room table and kotlinx-serializable model in one; a null lid lets Room assign the auto-increment
 * key on insert.
 */
@Keep
@Serializable
@Entity(tableName = "userdata")
@TypeConverters(AccountInfoConverter::class)
data class UserDataModel(
    @PrimaryKey(autoGenerate = true)
    var lid: Long?, // 本地自增字段
    val token: String?, // string # token
    val refresh_token: String?, // string # refresh_token
    val exp: Long?, // 过期时间
    val avatar: String?, // string # 头像
    val nickname: String?, // string # 昵称
    val id: Int?, // int # id
    val tt_username: String?, // string # tt_username
    val tt_display_name: String?, // string # tt_display_name
    val username: String?, // string # username
    val points: Int?, // int # points
    val balance: String?, // string # balance
    val email: String?, // string # email
    val tt_union_id: String?, // string # tt_union_id
    val tt_uid: String?, // string # tt_uid
    val show_profile_red_dot: Boolean?,
    @TypeConverters(AccountInfoConverter::class)
    val video_users: List<TikTokAccount>?,
) {
    // Serialized but not stored by Room; outside the data class equality and copy
    @Ignore
    var reward_follower_cnt: Int? = null
        /**
         * Code outside this class can read the value but never assign it.
         */
        private set

    /**
     * A null id still yields the bare "ID:" prefix; id 42 gives "ID:42".
     */
    val idString: String
        get() = "ID:" + (id?.toString() ?: "")
    /**
     * A null points gives an empty string, not "0".
     */
    val pointsString: String
        get() = points?.formatWithCommas().orEmpty()
}
