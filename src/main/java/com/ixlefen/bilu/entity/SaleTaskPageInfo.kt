/*
 * Holds one kotlinx-serializable page record whose fields are all nullable except user_data, and
 * prints every field in its own toString.
 */
package com.ixlefen.bilu.entity

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class SaleTaskPageInfo(
    val account: AccountInfo?,
    val has_user_task: Int?,
    val invite_reward: String?,
    val today_max_win: String?,
    val today_win: String?,
    val user_data: PageInfoUserData,
    val video_users:List<TikTokAccount>?,
    //总共卖了多少个账号
    val user_sale_cnt:Int?,
    //总共赚了多少货币
    val total_win_coins:Int?
) {
    /**
     * Lists all nine properties in declaration order, in the same format a data class generates by
     * default.
     */
    override fun toString(): String {
        return "SaleTaskPageInfo(account=$account, has_user_task=$has_user_task, invite_reward=$invite_reward, today_max_win=$today_max_win, today_win=$today_win, user_data=$user_data, video_users=$video_users, user_sale_cnt=$user_sale_cnt, total_win_coins=$total_win_coins)"
    }

}
