/*
 * Declares the network operations the app calls as suspend functions. Each returns the server's
 * BaseResponse envelope around a typed payload, except downloadFile, which returns a raw
 * ResponseBody. List queries come in two shapes. Pagination is requested by page or offset plus
 * size. BasePagination is requested by a nullable lastId cursor plus size. @Throws only adds
 * IOException to the JVM signature for Java callers. Kotlin callers are not made to catch it.
 */
package com.ixlefen.bilu.network

import com.ixlefen.bilu.entity.AppConfig
import com.ixlefen.bilu.entity.ApprenticeData
import com.ixlefen.bilu.entity.BindPageInfo
import com.ixlefen.bilu.entity.CargoDetailModel
import com.ixlefen.bilu.entity.CargoModel
import com.ixlefen.bilu.entity.CashOutInfo
import com.ixlefen.bilu.entity.CashOutRecord
import com.ixlefen.bilu.entity.CheckInPageInfo
import com.ixlefen.bilu.entity.CheckInReward
import com.ixlefen.bilu.entity.CheckTiktokUsername
import com.ixlefen.bilu.entity.CoinRecord
import com.ixlefen.bilu.entity.ContactUsInfo
import com.ixlefen.bilu.entity.CreatorDetail
import com.ixlefen.bilu.entity.CreatorModel
import com.ixlefen.bilu.entity.Empty
import com.ixlefen.bilu.entity.EventList
import com.ixlefen.bilu.entity.FollowLoginPair
import com.ixlefen.bilu.entity.FollowStat
import com.ixlefen.bilu.entity.FollowTaskColdInfo
import com.ixlefen.bilu.entity.FollowTaskModel
import com.ixlefen.bilu.entity.FollowersData
import com.ixlefen.bilu.entity.FollowersRanking
import com.ixlefen.bilu.entity.InviteCode
import com.ixlefen.bilu.entity.InviteData
import com.ixlefen.bilu.entity.LiveDetail
import com.ixlefen.bilu.entity.LiveModel
import com.ixlefen.bilu.entity.LoginByFollowResult
import com.ixlefen.bilu.entity.MissionDetail
import com.ixlefen.bilu.entity.MissionDetailModel
import com.ixlefen.bilu.entity.MissionInfo
import com.ixlefen.bilu.entity.MissionModel
import com.ixlefen.bilu.entity.MyCargoModel
import com.ixlefen.bilu.entity.MyVideoMarkerData
import com.ixlefen.bilu.entity.ProductDetail
import com.ixlefen.bilu.entity.ProductModel
import com.ixlefen.bilu.entity.ReceiptData
import com.ixlefen.bilu.entity.SaleBindTiktokResponse
import com.ixlefen.bilu.entity.SaleTaskPageInfo
import com.ixlefen.bilu.entity.SaleTaskResponse
import com.ixlefen.bilu.entity.SendCodeResponse
import com.ixlefen.bilu.entity.TakeSaleTaskResult
import com.ixlefen.bilu.entity.TaskColdInfo
import com.ixlefen.bilu.entity.UploadFile
import com.ixlefen.bilu.entity.UserCargoInfo
import com.ixlefen.bilu.entity.UserCoinInfo
import com.ixlefen.bilu.entity.UserDataModel
import com.ixlefen.bilu.entity.UserMessage
import com.ixlefen.bilu.entity.VerifyCodeResponse
import com.ixlefen.bilu.entity.VideoDetail
import com.ixlefen.bilu.entity.VideoMarkerData
import com.ixlefen.bilu.entity.VideoMarkerDetailData
import com.ixlefen.bilu.entity.VideoMarkerPageInfo
import com.ixlefen.bilu.entity.VideoMaterial
import com.ixlefen.bilu.entity.VideoMaterialContent
import com.ixlefen.bilu.entity.VideoModel
import com.ixlefen.bilu.model.BasePagination
import com.ixlefen.bilu.model.BaseResponse
import com.ixlefen.bilu.model.DeviceInfo
import com.ixlefen.bilu.model.GuideRegister
import com.ixlefen.bilu.model.Pagination

import java.io.File
import java.io.IOException

import okhttp3.ResponseBody

import retrofit2.http.Body

/**
 * Callers depend on this contract rather than on Retrofit. In RetrofitNetwork, a non-2xx reply
 * whose error body decodes still comes back as a BaseResponse value instead of an exception.
 */
interface DataSource {
    /**
     * page and pageSize select one page of the cargo list, which comes back in the page-style
     * Pagination wrapper.
     */
    @Throws(IOException::class)
    suspend fun queryCargoList(page: Int, pageSize: Int): BaseResponse<Pagination<CargoModel>>

    /**
     * Takes no arguments and returns the Empty payload, so callers only read the envelope to learn
     * the outcome.
     */
    suspend fun logout(): BaseResponse<Empty>

    /**
     * id selects one cargo entry; queryMyCargoDetail returns the same CargoDetailModel type for
     * the caller's own entries.
     */
    suspend fun queryCargoDetail(id: Int): BaseResponse<CargoDetailModel>

    /**
     * Takes the cargo task by id; cancelCargoTask sends the same id shape to undo it.
     */
    suspend fun takeCargoMission(id: Int): BaseResponse<TakeSaleTaskResult>

    suspend fun cancelCargoTask(id: Int): BaseResponse<Empty>

    /**
     * status filters the caller's own cargo list, which is then paged by page and pageSize.
     */
    @Throws(IOException::class)
    suspend fun queryMyCargoList(
        status: Int,
        page: Int,
        pageSize: Int
    ): BaseResponse<Pagination<MyCargoModel>>

    suspend fun queryMyCargoDetail(id: Int): BaseResponse<CargoDetailModel>

    /**
     * account may be null; code and type are sent together with it, and the reply is a
     * VerifyCodeResponse.
     */
    suspend fun verifyCode(
        account: String?,
        code: String,
        type: Int,
    ): BaseResponse<VerifyCodeResponse>

    /**
     * Two overloads share this name. This one takes a nullable email and a type, and the next
     * takes only a non-null email. Kotlin picks between them by argument count.
     */
    suspend fun sendEmailCode(email: String?, type: Int): BaseResponse<SendCodeResponse>

    suspend fun sendEmailCode(email: String): BaseResponse<SendCodeResponse>

    suspend fun registerByEmail(userName: String, password: String): BaseResponse<UserDataModel>

    /**
     * userCargoId names one cargo entry of the user, not a cargo id from queryCargoList.
     */
    suspend fun getUserCargoInfo(userCargoId: Int): BaseResponse<UserCargoInfo>

    /**
     * content is free text sent together with the cargo task id.
     */
    suspend fun submitCargoMission(id: Int, content: String): BaseResponse<Empty>

    /**
     * 上报Device Info
     */
    suspend fun uploadDeviceInfo(@Body body: DeviceInfo): BaseResponse<Empty>

    /**
     * Returns the current user's UserDataModel, the same payload type that the login and register
     * calls return.
     */
    suspend fun queryUserInfo(): BaseResponse<UserDataModel>

    suspend fun queryUserCoinInfo(): BaseResponse<UserCoinInfo>

    /**
     * The GuideRegister body is built by the caller and passed through whole.
     */
    suspend fun guideRegister(body: GuideRegister): BaseResponse<UserDataModel>

    /**
     * lastId is a nullable cursor, so a request can be made without one; the reply uses
     * BasePagination.
     */
    suspend fun getLiveList(lastId: String?, size: Int): BaseResponse<BasePagination<LiveModel>>

    suspend fun getCheckInPageInfo(): BaseResponse<CheckInPageInfo>

    /**
     * get live detail
     */
    suspend fun getLiveDetail(id: Int): BaseResponse<LiveDetail>

    /**
     * Both ids are Int here, while followLoginPair takes its uid as a String.
     */
    suspend fun loginByFollow(checkId: Int, uid: Int): BaseResponse<LoginByFollowResult>

    /**
     * Cursor-paged like getLiveList: nullable lastId plus size, with the reply in BasePagination.
     */
    suspend fun getCreatorList(
        lastId: String?,
        size: Int
    ): BaseResponse<BasePagination<CreatorModel>>

    /**
     * Cursor-paged with the same nullable lastId and size shape as getCreatorList.
     */
    suspend fun getProductList(
        lastId: String?,
        size: Int
    ): BaseResponse<BasePagination<ProductModel>>

    /**
     * get mentor data
     */
    suspend fun getMentorData(): BaseResponse<InviteData>

    /**
     * Each pair is a multipart field name and the file sent under it. The reply is a map from
     * String to UploadFile.
     */
    suspend fun uploadFile(vararg pair: Pair<String, File>): BaseResponse<Map<String, UploadFile>>

    /**
     * userName and password go to the server together in one login body.
     */
    @Throws(IOException::class)
    suspend fun loginByPassword(
        userName: String,
        password: String,
    ): BaseResponse<UserDataModel>

    /**
     * Logs in with an email and a code, and returns the same UserDataModel as the password login.
     */
    suspend fun loginByEmail(email: String, code: String): BaseResponse<UserDataModel>

    /**
     * offset and size page through ReceiptData in the Pagination wrapper.
     */
    @Throws(IOException::class)
    suspend fun getMentorDetail(
        offset: Int,
        size: Int
    ): BaseResponse<Pagination<ReceiptData>>

    /**
     * Uses the same offset and size paging as getMentorDetail, over ApprenticeData.
     */
    @Throws(IOException::class)
    suspend fun getApprenticeList(
        offset: Int,
        size: Int
    ): BaseResponse<Pagination<ApprenticeData>>

    suspend fun checkIn(): BaseResponse<CheckInReward>

    /**
     * username, type and code travel together in one request, and a UserDataModel comes back.
     */
    suspend fun authToken(username: String, type: Int, code: String): BaseResponse<UserDataModel>

    suspend fun getMessages(): BaseResponse<UserMessage>

    suspend fun getAppConfig(): BaseResponse<AppConfig>

    /**
     * id selects one creator; the list counterpart is getCreatorList.
     */
    suspend fun getCreatorDetail(id: Int): BaseResponse<CreatorDetail>

    suspend fun getProductDetail(id: Int): BaseResponse<ProductDetail>

    /**
     * Both strings are required, and their order matters because the implementation puts them in
     * different request fields.
     */
    suspend fun bindTiktok(name: String, userName: String): BaseResponse<Empty>

    suspend fun unbindTiktok(): BaseResponse<Empty>

    /**
     * Takes no account argument: the account is identified only through type and token.
     */
    suspend fun resetPassword(type: Int, token: String, password: String): BaseResponse<Empty>

    suspend fun updateUserInfo(nickname: String): BaseResponse<Empty>

    /**
     * uid is passed as a String, unlike loginByFollow's Int.
     */
    suspend fun followLoginPair(uid: String): BaseResponse<FollowLoginPair>

    suspend fun getMissionPageInfo(): BaseResponse<MissionInfo>

    /**
     * Both the cursor and the size are nullable and are passed on as given.
     */
    @Throws(IOException::class)
    suspend fun getMissionList(last_id: String?, size: Int?): BaseResponse<BasePagination<MissionModel>>

    /**
     * id is nullable here, unlike the Int ids of the other detail lookups.
     */
    suspend fun getMissionDetail(id: Int?): BaseResponse<MissionDetail>

    suspend fun checkMission(): BaseResponse<Empty>

    /**
     * Takes the task by id, and the reply is the task's MissionDetailModel.
     */
    suspend fun takeMission(taskId: Int): BaseResponse<MissionDetailModel>

    /**
     * finish the task
     */
    suspend fun finishMission(taskId: Int, imgs: List<String>): BaseResponse<MissionDetailModel>

    suspend fun quitMission(taskId: Int): BaseResponse<Empty>

    suspend fun queryCashOutInfo(): BaseResponse<CashOutInfo>

    /**
     * to check tiktok username is normal on not
     */
    suspend fun checkTiktokUsername(username: String): BaseResponse<CheckTiktokUsername>

    /**
     * query cashOut record
     */
    @Throws(IOException::class)
    suspend fun queryCashOutRecordList(
        page: Int,
        size: Int
    ): BaseResponse<Pagination<CashOutRecord>>

    /**
     * submit cashOut application
     */
    suspend fun submitCashOut(
        amount: String,
        cashOutAccount: String
    ): BaseResponse<Empty>

    suspend fun getEventList(): BaseResponse<EventList>

    /**
     * get video list
     */
    suspend fun getVideoList(lastId: String?, size: Int): BaseResponse<BasePagination<VideoModel>>

    /**
     * get video detail
     */
    suspend fun getVideoDetail(id : Int) : BaseResponse<VideoDetail>

    /**
     * Returns follow statistics; the paged follow lists are queryFollowingList and
     * queryUnverifiedList.
     */
    suspend fun queryFollow() : BaseResponse<FollowStat>

    /**
     * page and size page through FollowTaskModel items in the Pagination wrapper.
     */
    @Throws(IOException::class)
    suspend fun queryFollowingList(page: Int, size: Int) : BaseResponse<Pagination<FollowTaskModel>>

    suspend fun queryFollowerList() : BaseResponse<FollowersData>

    suspend fun queryFollowersRanking() : BaseResponse<FollowersRanking>

    suspend fun getContactUsInfo(): BaseResponse<ContactUsInfo>

    suspend fun deactivate(): BaseResponse<Empty>

    /**
     * Returns the same FollowLoginPair type as followLoginPair, but takes no uid.
     */
    suspend fun getSalePair(): BaseResponse<FollowLoginPair>

    suspend fun getSalePageInfo(): BaseResponse<SaleTaskPageInfo>

    suspend fun updateEmail(email: String): BaseResponse<Empty>

    suspend fun updatePassword(password: String): BaseResponse<Empty>

    /**
     * inviteCode defaults to null, so callers may leave it out; implementations inherit this
     * default.
     */
    suspend fun registerByCode(account: String, type: Int, token: String, password: String, inviteCode: String?=null): BaseResponse<UserDataModel>

    /**
     * Returns the raw response body instead of a BaseResponse, and the caller must read and close
     * it.
     */
    @Throws(IOException::class)
    suspend fun downloadFile(url : String):ResponseBody

    /**
     * 获取邀请码
     */
    suspend fun getInviteCode(): BaseResponse<InviteCode>

    /**
     * url is a profile share link, and the reply is a SaleBindTiktokResponse.
     */
    suspend fun saleBindTiktok(url: String): BaseResponse<SaleBindTiktokResponse>

    suspend fun getBindPageInfo() : BaseResponse<BindPageInfo>

    suspend fun querySaleTask(): BaseResponse<SaleTaskResponse>

    /**
     * Cursor-paged like the other lastId queries, returning CoinRecord items in BasePagination.
     */
    @Throws(IOException::class)
    suspend fun queryCoinRecordList(lastId: String?, size: Int): BaseResponse<BasePagination<CoinRecord>>

    /**
     * Returns TaskColdInfo, a different type from the FollowTaskColdInfo that queryTaskColdInfo
     * returns.
     */
    suspend fun querySaleTaskColdInfo(): BaseResponse<TaskColdInfo>

    /**
     * 获取坐标打卡说明
     */
    suspend fun getVideoMarkerPageInfo(): BaseResponse<VideoMarkerPageInfo>

    /**
     * 获取视频素材列表
     */
    suspend fun getVideoMarkerList() : BaseResponse<VideoMarkerData>

    /**
     * 获取坐标
     */
    suspend fun getVideoMarkerDetail(id : Int): BaseResponse<VideoMarkerDetailData>

    /**
     * 坐标打卡
     */
    suspend fun submitVideoMarker(id : Int): BaseResponse<Empty>

    /**
     * 获取打卡记录
     */
    suspend fun getMyVideoMarkerList(status : Int): BaseResponse<MyVideoMarkerData>

    /**
     * getVideoMaterial and getVideoMaterialDownload both return VideoMaterial for an id;
     * getVideoMaterialContent returns VideoMaterialContent.
     */
    suspend fun getVideoMaterial(id : Int) : BaseResponse<VideoMaterial>

    suspend fun getVideoMaterialContent(id : Int) : BaseResponse<VideoMaterialContent>

    suspend fun getVideoMaterialDownload(id : Int): BaseResponse<VideoMaterial>

    /**
     * Returns FollowTaskColdInfo, separate from the TaskColdInfo of querySaleTaskColdInfo.
     */
    suspend fun queryTaskColdInfo(): BaseResponse<FollowTaskColdInfo>

    /**
     * Same page-style shape and item type as queryFollowingList.
     */
    @Throws(IOException::class)
    suspend fun queryUnverifiedList(page: Int, size: Int): BaseResponse<Pagination<FollowTaskModel>>
}
