/*
 * Declares invite data as read-only Flow properties: one BaseResponse for the caller's own invite
 * summary, and two paged lists, one for mentors and one for apprentices.
 */
package com.ixlefen.bilu.repository

import androidx.paging.PagingData
import com.ixlefen.bilu.entity.ApprenticeData
import com.ixlefen.bilu.entity.InviteData
import com.ixlefen.bilu.entity.ReceiptData
import com.ixlefen.bilu.model.BaseResponse
import kotlinx.coroutines.flow.Flow

interface IInviteRepository {

    /**
     * 我的邀请
     */
    val mentorData: Flow<BaseResponse<InviteData>>

    /**
     * 导师-邀请详情
     */
    val mentorDetail: Flow<PagingData<ReceiptData>>

    /**
     * 学员-邀请详情
     */
    val apprenticeList: Flow<PagingData<ApprenticeData>>


}
