package com.ixlefen.bilu.repository

import com.ixlefen.bilu.entity.UserDataModel

/**
 * The signed-out user: no row id, no token, no profile. Stored-user copies start from it.
 */
val emptyUserDataModel = UserDataModel(
    lid = null, token = null, refresh_token = null, exp = null, avatar = null, nickname = null,
    id = null, tt_username = null, tt_display_name = null, username = null, points = null,
    balance = null, email = null, tt_union_id = null, tt_uid = null, show_profile_red_dot = null,
    video_users = null,
)
