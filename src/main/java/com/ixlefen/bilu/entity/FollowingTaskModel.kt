/*
 * Pairs a type string with an optional date and an optional MissionModel; the companion holds the
 * two known type values.
 */
package com.ixlefen.bilu.entity

data class FollowingTaskModel(
        val type: String,
        val date: String?,
        val missionModel: MissionModel?
) {
    companion object {
        const val TYPE_DATE = "date"
        const val TYPE_FOLLOWING_TASK = "following_task"
    }
}
