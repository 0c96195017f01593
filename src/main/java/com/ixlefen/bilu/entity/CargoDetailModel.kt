/*
 * Holds a serializable cargo task detail whose nullable status code drives derived flags for
 * claiming and task progress, plus a Compose list saver that keeps a take-sale-task result across
 * saved state.
 */
package com.ixlefen.bilu.entity

import androidx.annotation.Keep
import androidx.compose.runtime.saveable.listSaver
import kotlinx.serialization.Serializable

/**
 * Saves sale_id then tt_id as a two-element list; restore reads them back by index, so both
 * lambdas must keep the same order.
 */
val TakeSaleTaskResultSaver = listSaver<TakeSaleTaskResult, Any?>(save = {
    listOf(
        it.sale_id,
        it.tt_id,
    )
}, restore = {
    TakeSaleTaskResult(it[0] as Int?, it[1] as Int?)
})

@Serializable
@Keep
data class CargoDetailModel(
    //认领状态
    val status: Int?,
    val ongoing_user_sale_id: Int?,
    val ongoing_countdown: Int?,
    val valid_countdown: Int?,
    val ongoing_hours: Int?,
    val finish_reward: String?,
    
    val title: String?,
    val img_list: List<String>?,
    val product_url: String?,
    val finish_user_cnt: Int?,
    val add_showcase_img_list: List<String>?,
    val publish_img_list: List<String>?,
    val publish_video_url: String?,
    val copy_link_img_list: List<String>?,
    val login_flag: Int?,
    val sale_tt_flag: Int?,
    val material_url: String?,
    val tt_user: TikTokAccount?,
    val submit_content:String?,
    val verify_reason:String?,
    val valid_tip: String?,
    val valid_countdown_txt: String?,
    val publish_video_file_url: String?,
    val material_hashtag_content:String?,
    val reward : Int?,
 ) {
    val canTake: Boolean  //认领
        get() = status == 2
    val onCooling: Boolean  //认领冷却
        get() = status == 1
    val cannotTake: Boolean  //不能认领
        get() = status == 0
    val inProcess: Boolean  //任务进行中
        get() = status == 3
    // True for status 3, 4 and 6 or above; status 5 and a null status give false.
    val canDoTask: Boolean  //可以执行任务
        get() = status != null && status >= 3 && status != 5
    // True for status 4, 5 and 7 or above, so status 5 counts as submitted even though canDoTask
    // is false.
    val hasSubmit: Boolean  //提交过任务
        get() = status != null && status > 3 && status != 6
}
