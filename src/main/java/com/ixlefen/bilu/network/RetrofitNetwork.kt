/*
 * Implements DataSource over nine Retrofit service interfaces, each created lazily from one shared
 * Retrofit instance. Each override builds a request body where one is needed, calls one service
 * method and unwraps the Retrofit Response. A 2xx body is returned as is. Any other status has its
 * error body decoded with the injected Json as the same BaseResponse type, so a server error whose
 * body decodes reaches callers as a value. transResponse holds this unwrapping once, while most
 * methods write it out inline with an explicit or inferred serializer. downloadFile is the one
 * method that throws on a failed status.
 */
package com.ixlefen.bilu.network

import com.ixlefen.bilu.api.AuthApi
import com.ixlefen.bilu.api.CargoApi
import com.ixlefen.bilu.api.CoinApi
import com.ixlefen.bilu.api.CommonApi
import com.ixlefen.bilu.api.InviteApi
import com.ixlefen.bilu.api.ReviewApi
import com.ixlefen.bilu.api.TikTokUserApi
import com.ixlefen.bilu.api.TiktokMissionApi
import com.ixlefen.bilu.api.VideoMarkerApi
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
import com.ixlefen.bilu.model.AuthTokenRequest
import com.ixlefen.bilu.model.BasePagination
import com.ixlefen.bilu.model.BaseResponse
import com.ixlefen.bilu.model.BindTikTok
import com.ixlefen.bilu.model.DeviceInfo
import com.ixlefen.bilu.model.GuideRegister
import com.ixlefen.bilu.model.HandleCargoMission
import com.ixlefen.bilu.model.LoginByEmail
import com.ixlefen.bilu.model.LoginByFollow
import com.ixlefen.bilu.model.LoginByPassword
import com.ixlefen.bilu.model.Pagination
import com.ixlefen.bilu.model.RegisterByCode
import com.ixlefen.bilu.model.RegisterByEmail
import com.ixlefen.bilu.model.ResetPassword
import com.ixlefen.bilu.model.SaleBindTiktok
import com.ixlefen.bilu.model.SendEmailCode
import com.ixlefen.bilu.model.SubmitCargoMission
import com.ixlefen.bilu.model.SubmitCashOut
import com.ixlefen.bilu.model.TakeMission
import com.ixlefen.bilu.model.UpdateEmail
import com.ixlefen.bilu.model.UpdatePassword
import com.ixlefen.bilu.model.UpdateUserInfo
import com.ixlefen.bilu.model.VerifyCode
import com.ixlefen.bilu.model.VideoMarkerSubmit
import java.io.File
import java.io.IOException
import javax.inject.Inject
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.ResponseBody
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.Retrofit

/**
 * Unwraps a Retrofit response into its payload type T. isSuccessful covers statuses 200 to 299,
 * and there a null body, as Retrofit gives for a 204, throws IllegalStateException from
 * checkNotNull. For any other status, such as a 400 carrying a JSON envelope, the error body is
 * read as text and decoded into a T value. A body that is not valid JSON for T throws a
 * SerializationException. The function is inline so that reified T can be resolved at each call
 * site.
 */
@Throws(IOException::class)
inline fun <reified T : Any> Response<T>.transResponse(networkJson: Json): T {
    return if (isSuccessful) {
        checkNotNull(body())
    } else {
        // error responses are decoded with the same serializer as the success body
        val errorText = checkNotNull(errorBody()).string()
        // serializer<T>() is looked up through the Json instance's serializersModule, so
        // contextual serializers registered there apply to T. string() reads and closes the error
        // body, so it can be read only once.
        networkJson.decodeFromString(networkJson.serializersModule.serializer<T>(), errorText)
    }
}

/**
 * Built by injection with the shared Retrofit and Json. retrofit is only a constructor parameter:
 * the lazy initializers below capture it, and it is not stored as a property.
 */
class RetrofitNetwork @Inject constructor(
    retrofit: Retrofit,
    private val networkJson: Json,
) : DataSource {

    /**
     * Each service proxy is created by retrofit.create on first use and reused for the life of
     * this object. lazy's default synchronized mode makes concurrent first calls share a single
     * proxy.
     */
    private val authApi by lazy { retrofit.create(AuthApi::class.java) }

    private val cargoApi by lazy { retrofit.create(CargoApi::class.java) }

    private val coinApi by lazy { retrofit.create(CoinApi::class.java) }

    private val commonApi by lazy { retrofit.create(CommonApi::class.java) }

    private val inviteApi by lazy { retrofit.create(InviteApi::class.java) }

    private val missionApi by lazy { retrofit.create(TiktokMissionApi::class.java) }

    private val reviewApi by lazy { retrofit.create(ReviewApi::class.java) }

    private val tikTokUserApi by lazy { retrofit.create(TikTokUserApi::class.java) }

    private val videoMarkerApi by lazy { retrofit.create(VideoMarkerApi::class.java) }

    /**
     * Sends no body. transResponse supplies the envelope, so a non-2xx reply still yields a
     * BaseResponse<Empty> when its error body decodes.
     */
    override suspend fun checkMission(): BaseResponse<Empty> {
        val response = missionApi.checkMission()
        return response.transResponse(networkJson)
    }

    /**
     * username is passed straight to the service with no local check; the answer comes back as
     * CheckTiktokUsername.
     */
    override suspend fun checkTiktokUsername(username: String): BaseResponse<CheckTiktokUsername> {
        val response = tikTokUserApi.checkTiktokUsername(username)
        return response.transResponse(networkJson)
    }

    override suspend fun bindTiktok(name: String, userName: String): BaseResponse<Empty> {
        // username carries userName and display_name carries name. Swapping the two arguments
        // changes what the server receives.
        val response = tikTokUserApi.bindTiktok(BindTikTok(username = userName, display_name = name))
        return response.transResponse(networkJson)
    }

    /**
     * The three values go into AuthTokenRequest by position, in the order username, type, code,
     * which matches this method's own parameter order.
     */
    override suspend fun authToken(
        username: String,
        type: Int,
        code: String,
    ): BaseResponse<UserDataModel> {
        val response = authApi.authToken(AuthTokenRequest(username, type, code))
        return response.transResponse(networkJson)
    }

    /**
     * The id is wrapped in HandleCargoMission, the same body takeCargoMission sends, so only the
     * service method called tells cancelling from taking.
     */
    override suspend fun cancelCargoTask(id: Int): BaseResponse<Empty> {
        val response = cargoApi.cancelCargoTask(HandleCargoMission(id))
        return response.transResponse(networkJson)
    }

    override suspend fun checkIn(): BaseResponse<CheckInReward> {
        val response = tikTokUserApi.checkIn()
        return response.transResponse(networkJson)
    }

  /**
   * From here on, the call and transResponse are chained in one expression; the behaviour is the
   * same as the two-line form above.
   */
  override suspend fun getAppConfig(): BaseResponse<AppConfig> {
    return commonApi.getAppConfig()
      .transResponse(networkJson)
  }

  /**
   * offset and size pass unchanged to the invite service, and the result uses the page-style
   * Pagination, not BasePagination.
   */
  override suspend fun getApprenticeList(offset: Int, size: Int): BaseResponse<Pagination<ApprenticeData>> {
    return inviteApi.getApprenticeList(offset, size)
      .transResponse(networkJson)
  }

  override suspend fun getBindPageInfo(): BaseResponse<BindPageInfo> {
    return tikTokUserApi.getBindPageInfo()
      .transResponse(networkJson)
  }

  override suspend fun getCheckInPageInfo(): BaseResponse<CheckInPageInfo> {
    return tikTokUserApi.getCheckInPageInfo()
      .transResponse(networkJson)
  }

  /**
   * uid is a String here, unlike the Int uid that loginByFollow sends.
   */
  override suspend fun followLoginPair(uid: String): BaseResponse<FollowLoginPair> {
    return tikTokUserApi.followLoginPair(uid)
      .transResponse(networkJson)
  }

  /**
   * TakeMission carries both the task id and the image list here, while takeMission and
   * quitMission build it from the id alone.
   */
  override suspend fun finishMission(taskId: Int, imgs: List<String>): BaseResponse<MissionDetailModel> {
    return missionApi.finishMission(
      TakeMission(
        taskId,
        imgs
      )
    )
      .transResponse(networkJson)
  }

  override suspend fun deactivate(): BaseResponse<Empty> {
    return authApi.deactivate()
      .transResponse(networkJson)
  }

  override suspend fun downloadFile(url: String): ResponseBody {
    val response = commonApi.downloadFile(url)
    // A file has no JSON envelope: a failed download reports its HTTP status.
    if (!response.isSuccessful) throw HttpException(response)
    // The caller owns the returned ResponseBody and must close it after reading. A successful
    // reply without a body throws IllegalStateException.
    return checkNotNull(response.body())
  }

    /**
     * Does the same unwrapping as transResponse, but names the serializer explicitly. A missing
     * body or error body throws NullPointerException from !! rather than IllegalStateException.
     */
    override suspend fun getContactUsInfo(): BaseResponse<ContactUsInfo> {
        val response = commonApi.getContactUsInfo()
        return if (response.isSuccessful) response.body()!! else
            networkJson.decodeFromString(BaseResponse.serializer(ContactUsInfo.serializer()), response.errorBody()!!.string())
    }

    /**
     * Reads from the review service and uses the explicit-serializer pattern of getContactUsInfo.
     */
    override suspend fun getCreatorDetail(id: Int): BaseResponse<CreatorDetail> {
        val response = reviewApi.getCreatorDetail(id)
        return if (response.isSuccessful) response.body()!! else
            networkJson.decodeFromString(BaseResponse.serializer(CreatorDetail.serializer()), response.errorBody()!!.string())
    }

    /**
     * For a generic payload the serializer is nested from the inside out.
     * BaseResponse.serializer(BasePagination.serializer(CreatorModel.serializer())) matches
     * BaseResponse<BasePagination<CreatorModel>>, and it must change whenever the return type
     * does.
     */
    override suspend fun getCreatorList(lastId: String?, size: Int): BaseResponse<BasePagination<CreatorModel>> {
        val response = reviewApi.getCreatorList(lastId, size)
        return if (response.isSuccessful) response.body()!! else
            networkJson.decodeFromString(
                BaseResponse.serializer(BasePagination.serializer(CreatorModel.serializer())),
                response.errorBody()!!.string(),
            )
    }

    override suspend fun getEventList(): BaseResponse<EventList> {
        val response = tikTokUserApi.getEventList()
        return if (response.isSuccessful) response.body()!! else
            networkJson.decodeFromString(BaseResponse.serializer(EventList.serializer()), response.errorBody()!!.string())
    }

    override suspend fun getInviteCode(): BaseResponse<InviteCode> {
        val response = authApi.getInviteCode()
        return if (response.isSuccessful) response.body()!! else
            networkJson.decodeFromString(BaseResponse.serializer(InviteCode.serializer()), response.errorBody()!!.string())
    }

    override suspend fun getLiveDetail(id: Int): BaseResponse<LiveDetail> {
        val response = reviewApi.getLiveDetail(id)
        return if (response.isSuccessful) response.body()!! else
            networkJson.decodeFromString(BaseResponse.serializer(LiveDetail.serializer()), response.errorBody()!!.string())
    }

    /**
     * The lastId cursor and size are forwarded unchanged, and the error body is decoded with the
     * same nested BasePagination serializer shape as getCreatorList.
     */
    override suspend fun getLiveList(lastId: String?, size: Int): BaseResponse<BasePagination<LiveModel>> {
        val response = reviewApi.getLiveList(lastId, size)
        return if (response.isSuccessful) response.body()!! else
            networkJson.decodeFromString(
                BaseResponse.serializer(BasePagination.serializer(LiveModel.serializer())),
                response.errorBody()!!.string(),
            )
    }

    override suspend fun getMentorData(): BaseResponse<InviteData> {
        val response = inviteApi.getMentorData()
        return if (response.isSuccessful) response.body()!! else
            networkJson.decodeFromString(BaseResponse.serializer(InviteData.serializer()), response.errorBody()!!.string())
    }

    /**
     * decodeFromString with an explicit type argument finds the serializer from that type, so no
     * serializer is named. The type must equal the declared return type, or the if expression does
     * not compile.
     */
    override suspend fun getMentorDetail(
        offset: Int,
        size: Int
    ): BaseResponse<Pagination<ReceiptData>> {
        val response = inviteApi.getMentorDetail(offset, size)
        return if (response.isSuccessful) {
            checkNotNull(response.body())
        } else {
            // A failed call still carries a BaseResponse in its error body
            val body = checkNotNull(response.errorBody()).string()
            networkJson.decodeFromString<BaseResponse<Pagination<ReceiptData>>>(body)
        }
    }

    override suspend fun getMessages(): BaseResponse<UserMessage> {
        val response = tikTokUserApi.getMessages()
        return if (response.isSuccessful) {
            checkNotNull(response.body())
        } else {
            val body = checkNotNull(response.errorBody()).string()
            networkJson.decodeFromString<BaseResponse<UserMessage>>(body)
        }
    }

    /**
     * A null id is passed to the mission service unchanged.
     */
    override suspend fun getMissionDetail(id: Int?): BaseResponse<MissionDetail> {
        val response = missionApi.getMissionDetail(id)
        return if (response.isSuccessful) {
            checkNotNull(response.body())
        } else {
            val body = checkNotNull(response.errorBody()).string()
            networkJson.decodeFromString<BaseResponse<MissionDetail>>(body)
        }
    }

    /**
     * Both the cursor and the size may be null and are forwarded as given.
     */
    override suspend fun getMissionList(
        last_id: String?,
        size: Int?
    ): BaseResponse<BasePagination<MissionModel>> {
        val response = missionApi.getMissionList(
            last_id,
            size
        )
        return if (response.isSuccessful) {
            checkNotNull(response.body())
        } else {
            val body = checkNotNull(response.errorBody()).string()
            networkJson.decodeFromString<BaseResponse<BasePagination<MissionModel>>>(body)
        }
    }

    override suspend fun getMissionPageInfo(): BaseResponse<MissionInfo> {
        val response = missionApi.getMissionPageInfo()
        return if (response.isSuccessful) {
            checkNotNull(response.body())
        } else {
            val body = checkNotNull(response.errorBody()).string()
            networkJson.decodeFromString<BaseResponse<MissionInfo>>(body)
        }
    }

    /**
     * status is forwarded as the only filter on the user's marker records.
     */
    override suspend fun getMyVideoMarkerList(
        status: Int
    ): BaseResponse<MyVideoMarkerData> {
        val response = videoMarkerApi.getMyVideoMarkerList(status)
        return if (response.isSuccessful) {
            checkNotNull(response.body())
        } else {
            val body = checkNotNull(response.errorBody()).string()
            networkJson.decodeFromString<BaseResponse<MyVideoMarkerData>>(body)
        }
    }

    override suspend fun getProductDetail(id: Int): BaseResponse<ProductDetail> {
        val response = reviewApi.getProductDetail(id)
        return if (response.isSuccessful) {
            checkNotNull(response.body())
        } else {
            val body = checkNotNull(response.errorBody()).string()
            networkJson.decodeFromString<BaseResponse<ProductDetail>>(body)
        }
    }

    override suspend fun getProductList(
        lastId: String?,
        size: Int
    ): BaseResponse<BasePagination<ProductModel>> {
        val response = reviewApi.getProductList(
            lastId,
            size
        )
        return if (response.isSuccessful) {
            checkNotNull(response.body())
        } else {
            val body = checkNotNull(response.errorBody()).string()
            networkJson.decodeFromString<BaseResponse<BasePagination<ProductModel>>>(body)
        }
    }

  /**
   * The body is an expression run on the Response. Because run is inline, the return inside its
   * lambda returns from getSalePageInfo itself, and isSuccessful and body() refer to the Response.
   * The data comes from the cargo service's getPageInfo.
   */
  @OptIn(ExperimentalSerializationApi::class)
  suspend override fun getSalePageInfo(): BaseResponse<SaleTaskPageInfo> =
    cargoApi.getPageInfo().run {
      return when {
        isSuccessful -> checkNotNull(body())
        else -> networkJson.decodeFromString(
          deserializer = BaseResponse.serializer(SaleTaskPageInfo.serializer()),
          string = checkNotNull(this.errorBody()).string()
        )
      }
    }

  /**
   * Comes from the TikTok user service and shares the FollowLoginPair payload type with
   * followLoginPair.
   */
  @OptIn(ExperimentalSerializationApi::class)
  suspend override fun getSalePair(): BaseResponse<FollowLoginPair> =
    tikTokUserApi.getSalePair().run {
      return when {
        isSuccessful -> checkNotNull(body())
        else -> networkJson.decodeFromString(
          deserializer = BaseResponse.serializer(FollowLoginPair.serializer()),
          string = checkNotNull(this.errorBody()).string()
        )
      }
    }

  /**
   * userCargoId is sent under the service parameter name id.
   */
  override suspend fun getUserCargoInfo(
    userCargoId: Int
  ): BaseResponse<UserCargoInfo> =
    cargoApi.getUserCargoInfo(id = userCargoId).run {
      return when {
        isSuccessful -> checkNotNull(body())
        else -> networkJson.decodeFromString(
          deserializer = BaseResponse.serializer(UserCargoInfo.serializer()),
          string = checkNotNull(this.errorBody()).string()
        )
      }
    }

  @OptIn(ExperimentalSerializationApi::class)
  suspend override fun getVideoDetail(id: Int): BaseResponse<VideoDetail> =
    reviewApi.getVideoDetail(id = id).run {
      return when {
        isSuccessful -> checkNotNull(body())
        else -> networkJson.decodeFromString(
          deserializer = BaseResponse.serializer(VideoDetail.serializer()),
          string = checkNotNull(this.errorBody()).string(),
        )
      }
    }

  /**
   * The cursor and size are forwarded positionally; the error serializer nests BasePagination
   * around VideoModel to match the return type.
   */
  @OptIn(ExperimentalSerializationApi::class)
  suspend override fun getVideoList(
    lastId: String?,
    size: Int,
  ): BaseResponse<BasePagination<VideoModel>> =
    reviewApi.getVideoList(
      lastId,
      size,
    ).run {
      return when {
        isSuccessful -> checkNotNull(body())
        else -> networkJson.decodeFromString(
          deserializer = BaseResponse.serializer(BasePagination.serializer(VideoModel.serializer())),
          string = checkNotNull(this.errorBody()).string(),
        )
      }
    }

  @OptIn(ExperimentalSerializationApi::class)
  suspend override fun getVideoMarkerDetail(id: Int): BaseResponse<VideoMarkerDetailData> =
    videoMarkerApi.getVideoMarkerDetail(id = id).run {
      return when {
        isSuccessful -> checkNotNull(body())
        else -> networkJson.decodeFromString(
          deserializer = BaseResponse.serializer(VideoMarkerDetailData.serializer()),
          string = checkNotNull(this.errorBody()).string(),
        )
      }
    }

  @OptIn(ExperimentalSerializationApi::class)
  suspend override fun getVideoMarkerList(): BaseResponse<VideoMarkerData> =
    videoMarkerApi.getVideoMarkerList().run {
      return when {
        isSuccessful -> checkNotNull(body())
        else -> networkJson.decodeFromString(
          deserializer = BaseResponse.serializer(VideoMarkerData.serializer()),
          string = checkNotNull(this.errorBody()).string(),
        )
      }
    }

  @OptIn(ExperimentalSerializationApi::class)
  override suspend fun getVideoMarkerPageInfo(): BaseResponse<VideoMarkerPageInfo> =
    videoMarkerApi.getVideoMarkerPageInfo().run {
      return when {
        isSuccessful -> checkNotNull(body())
        else -> networkJson.decodeFromString(
          deserializer = BaseResponse.serializer(VideoMarkerPageInfo.serializer()),
          string = checkNotNull(this.errorBody()).string(),
        )
      }
    }

    /**
     * getVideoMaterial and getVideoMaterialDownload both decode VideoMaterial but call different
     * cargo service methods. getVideoMaterialContent decodes its own type.
     */
    override suspend fun getVideoMaterial(id: Int): BaseResponse<VideoMaterial> {
        val response = cargoApi.getVideoMaterial(id = id)
        return if (response.isSuccessful) {
            checkNotNull(response.body())
        } else {
            networkJson.decodeFromString(
                deserializer =
                BaseResponse.serializer(VideoMaterial.serializer()),
                string = checkNotNull(response.errorBody()).string()
            )
        }
    }

    override suspend fun getVideoMaterialContent(id: Int): BaseResponse<VideoMaterialContent> {
        val response = cargoApi.getVideoMaterialContent(id = id)
        return if (response.isSuccessful) {
            checkNotNull(response.body())
        } else {
            networkJson.decodeFromString(
                deserializer =
                BaseResponse.serializer(VideoMaterialContent.serializer()),
                string = checkNotNull(response.errorBody()).string()
            )
        }
    }

    override suspend fun getVideoMaterialDownload(id: Int): BaseResponse<VideoMaterial> {
        val response = cargoApi.getVideoMaterialDownload(id = id)
        return if (response.isSuccessful) {
            checkNotNull(response.body())
        } else {
            networkJson.decodeFromString(
                deserializer =
                BaseResponse.serializer(VideoMaterial.serializer()),
                string = checkNotNull(response.errorBody()).string()
            )
        }
    }

    /**
     * The caller's GuideRegister body is sent without changes.
     */
    override suspend fun guideRegister(body: GuideRegister): BaseResponse<UserDataModel> {

        val response = tikTokUserApi.guideRegister(body = body)
        return if (response.isSuccessful) {
            checkNotNull(response.body())
        } else {
            networkJson.decodeFromString(
                deserializer =
                BaseResponse.serializer(UserDataModel.serializer()),
                string = checkNotNull(response.errorBody()).string()
            )
        }
    }

    /**
     * email and code become a LoginByEmail body built by name, so the order of the arguments
     * cannot swap them.
     */
    override suspend fun loginByEmail(email: String, code: String): BaseResponse<UserDataModel> {
        val request = LoginByEmail(email = email, code = code)
        val response = tikTokUserApi.loginByEmail(body = request)
        return if (response.isSuccessful) {
            checkNotNull(response.body())
        } else {
            networkJson.decodeFromString(
                deserializer =
                BaseResponse.serializer(UserDataModel.serializer()),
                string = checkNotNull(response.errorBody()).string()
            )
        }
    }

    /**
     * checkId is sent as check_id and uid as uid, and both stay Int.
     */
    override suspend fun loginByFollow(
        checkId: Int,
        uid: Int
    ): BaseResponse<LoginByFollowResult> {
        val follow = LoginByFollow(check_id = checkId, uid = uid)

        val response = tikTokUserApi.loginByFollow(body = follow)
        return if (response.isSuccessful) {
            checkNotNull(response.body())
        } else {
            networkJson.decodeFromString(
                deserializer =
                BaseResponse.serializer(LoginByFollowResult.serializer()),
                string = checkNotNull(response.errorBody()).string()
            )
        }
    }

    @Throws(IOException::class)
    override suspend fun loginByPassword(
        userName: String,
        password: String
    ): BaseResponse<UserDataModel> {
        // LoginByPassword takes userName and password by position, in that order.
        val request = LoginByPassword(userName, password)
        val response = tikTokUserApi.loginByPassword(request)
        return if (response.isSuccessful) {
            checkNotNull(response.body())
        } else {
            networkJson.decodeFromString(
                deserializer =
                BaseResponse.serializer(UserDataModel.serializer()),
                string = checkNotNull(response.errorBody()).string()
            )
        }
    }

    override suspend fun logout(): BaseResponse<Empty> {
        val response = tikTokUserApi.logout()
        return if (response.isSuccessful) {
            checkNotNull(response.body())
        } else {
            networkJson.decodeFromString(
                deserializer =
                BaseResponse.serializer(Empty.serializer()),
                string = checkNotNull(response.errorBody()).string()
            )
        }
    }

    /**
     * with makes the Response the receiver, so isSuccessful, body() and errorBody() need no
     * prefix, and the if-else is the function's value. pageSize is sent under the name size.
     */
    override suspend fun queryCargoList(page: Int, pageSize: Int): BaseResponse<Pagination<CargoModel>> =
        with(cargoApi.queryCargoList(page = page, size = pageSize)) {
            if (isSuccessful) {
                body()!!
            } else {
                networkJson.decodeFromString(
                    BaseResponse.serializer(Pagination.serializer(CargoModel.serializer())),
                    errorBody()!!.string(),
                )
            }
        }

    override suspend fun queryCargoDetail(id: Int): BaseResponse<CargoDetailModel> =
        with(cargoApi.queryCargoDetail(id = id)) {
            if (isSuccessful) {
                body()!!
            } else {
                networkJson.decodeFromString(
                    BaseResponse.serializer(CargoDetailModel.serializer()),
                    errorBody()!!.string(),
                )
            }
        }

    /**
     * The return type is inferred from the with block: both branches yield
     * BaseResponse<CashOutInfo>. That type must match the interface's declared type, or the
     * override fails to compile.
     */
    override suspend fun queryCashOutInfo() = with(coinApi.queryCashOutInfo()) {
        if (isSuccessful) {
            body()!!
        } else {
            networkJson.decodeFromString(
                BaseResponse.serializer(CashOutInfo.serializer()),
                errorBody()!!.string(),
            )
        }
    }

    /**
     * The return type is inferred as in queryCashOutInfo, and page and size pass through as named
     * arguments.
     */
    override suspend fun queryCashOutRecordList(
        page: Int,
        size: Int
    ) = with(coinApi.queryCashOutRecordList(page = page, size = size)) {
        if (isSuccessful) {
            body()!!
        } else {
            networkJson.decodeFromString(
                BaseResponse.serializer(Pagination.serializer(CashOutRecord.serializer())),
                errorBody()!!.string(),
            )
        }
    }

    /**
     * This call is cursor-paged, so the serializer nests BasePagination rather than Pagination,
     * with lastId forwarded even when null.
     */
    override suspend fun queryCoinRecordList(
        lastId: String?,
        size: Int
    ) = with(coinApi.queryCoinRecordList(lastId = lastId, size = size)) {
        if (isSuccessful) {
            body()!!
        } else {
            networkJson.decodeFromString(
                BaseResponse.serializer(BasePagination.serializer(CoinRecord.serializer())),
                errorBody()!!.string(),
            )
        }
    }

    override suspend fun queryFollow(): BaseResponse<FollowStat> =
        with(tikTokUserApi.queryFollow()) {
            if (isSuccessful) {
                body()!!
            } else {
                networkJson.decodeFromString(
                    BaseResponse.serializer(FollowStat.serializer()),
                    errorBody()!!.string(),
                )
            }
        }

    /**
     * Served by the mission service, while queryFollow comes from the TikTok user service; the
     * return type is again inferred from the with block.
     */
    override suspend fun queryFollowerList() = with(missionApi.queryFollowerList()) {
        if (isSuccessful) {
            body()!!
        } else {
            networkJson.decodeFromString(
                BaseResponse.serializer(FollowersData.serializer()),
                errorBody()!!.string(),
            )
        }
    }

    override suspend fun queryFollowersRanking(): BaseResponse<FollowersRanking> =
        with(missionApi.queryFollowersRanking()) {
            if (isSuccessful) {
                body()!!
            } else {
                networkJson.decodeFromString(
                    BaseResponse.serializer(FollowersRanking.serializer()),
                    errorBody()!!.string(),
                )
            }
        }

    /**
     * 分页查询待验证任务
     */
    override suspend fun queryUnverifiedList(
        page: Int,
        size: Int
    ): BaseResponse<Pagination<FollowTaskModel>> {
        val response = missionApi.queryUnverifiedList(page, size)
        return if (response.isSuccessful) {
            checkNotNull(response.body())
        } else {
            val errorText = checkNotNull(response.errorBody()).string()
            // No type argument is given: the reified type is inferred from the declared return
            // type. Changing that type therefore changes what the error body is decoded as.
            networkJson.decodeFromString(errorText)
        }
    }

    /**
     * 分页查询关注任务列表
     */
    override suspend fun queryFollowingList(
        page: Int,
        size: Int
    ): BaseResponse<Pagination<FollowTaskModel>> {
        val response = missionApi.queryFollowingList(page, size)
        return if (response.isSuccessful) {
            checkNotNull(response.body())
        } else {
            val errorText = checkNotNull(response.errorBody()).string()
            // Decodes by inference like queryUnverifiedList, into the same
            // Pagination<FollowTaskModel> type.
            networkJson.decodeFromString(errorText)
        }
    }

    /**
     * 任务冷却状态
     */
    override suspend fun queryTaskColdInfo(): BaseResponse<FollowTaskColdInfo> {
        // The mission service's queryTaskColdInfo yields FollowTaskColdInfo. querySaleTaskColdInfo
        // calls a cargo method of the same name that yields TaskColdInfo.
        val response = missionApi.queryTaskColdInfo()
        return if (response.isSuccessful) {
            checkNotNull(response.body())
        } else {
            val errorText = checkNotNull(response.errorBody()).string()
            networkJson.decodeFromString(errorText)
        }
    }

    /**
     * 带货任务冷却状态
     */
    override suspend fun querySaleTaskColdInfo(): BaseResponse<TaskColdInfo> {
        val response = cargoApi.queryTaskColdInfo()
        return if (response.isSuccessful) {
            checkNotNull(response.body())
        } else {
            val errorText = checkNotNull(response.errorBody()).string()
            networkJson.decodeFromString(errorText)
        }
    }

    /**
     * 获取用户带货任务
     */
    override suspend fun querySaleTask(): BaseResponse<SaleTaskResponse> {
        val response = cargoApi.querySaleTask()
        return if (response.isSuccessful) {
            checkNotNull(response.body())
        } else {
            val errorText = checkNotNull(response.errorBody()).string()
            networkJson.decodeFromString(errorText)
        }
    }

    /**
     * 查询我的货物详情
     */
    override suspend fun queryMyCargoDetail(id: Int): BaseResponse<CargoDetailModel> {
        val response = cargoApi.queryMyCargoDetail(id)
        return if (response.isSuccessful) {
            checkNotNull(response.body())
        } else {
            val errorText = checkNotNull(response.errorBody()).string()
            networkJson.decodeFromString(errorText)
        }
    }

    /**
     * 查询我的货物列表
     */
    override suspend fun queryMyCargoList(
        status: Int,
        page: Int,
        pageSize: Int
    ): BaseResponse<Pagination<MyCargoModel>> {
        // status, page and pageSize go to the cargo service by position, in that order.
        val response = cargoApi.queryMyCargoList(status, page, pageSize)
        return if (response.isSuccessful) {
            checkNotNull(response.body())
        } else {
            val errorText = checkNotNull(response.errorBody()).string()
            networkJson.decodeFromString(errorText)
        }
    }

    /**
     * 查询用户金币信息
     */
    override suspend fun queryUserCoinInfo(): BaseResponse<UserCoinInfo> {
        val response = coinApi.queryUserCoinInfo()
        return if (response.isSuccessful) {
            checkNotNull(response.body())
        } else {
            val errorText = checkNotNull(response.errorBody()).string()
            networkJson.decodeFromString(errorText)
        }
    }

    /**
     * The explicit serializer and checkNotNull are combined here: missing bodies throw
     * IllegalStateException, and the error body is decoded as BaseResponse<UserDataModel>.
     */
    override suspend fun queryUserInfo(): BaseResponse<UserDataModel> {
        val result = tikTokUserApi.queryUserInfo()
        return if (result.isSuccessful)
            checkNotNull(result.body())
        else
            networkJson.decodeFromString(BaseResponse.serializer(UserDataModel.serializer()), checkNotNull(result.errorBody()).string())
    }

    override suspend fun quitMission(taskId: Int) : BaseResponse<Empty> {

        // The quit request reuses the TakeMission body, with the task id sent as id.
        val result = missionApi.quitMission(
            TakeMission(
                id = taskId
            )
        )
        return if (result.isSuccessful)
            checkNotNull(result.body())
        else
            networkJson.decodeFromString(BaseResponse.serializer(Empty.serializer()), checkNotNull(result.errorBody()).string())
    }

    /**
     * The interface gives inviteCode a default of null, and an override cannot redeclare defaults.
     * So a caller using either type may omit it, and invite_code is then sent as null.
     */
    override suspend fun registerByCode(
        account: String,
        type: Int,
        token: String,
        password: String,
        inviteCode: String?
    ) : BaseResponse<UserDataModel> {
        val result = authApi.register(
            RegisterByCode(
                account = account,
                type = type,
                token = token,
                password = password,
                invite_code = inviteCode
            )
        )
        return if (result.isSuccessful)
            checkNotNull(result.body())
        else
            networkJson.decodeFromString(BaseResponse.serializer(UserDataModel.serializer()), checkNotNull(result.errorBody()).string())
    }

    override suspend fun registerByEmail(
        userName: String,
        password: String
    ): BaseResponse<UserDataModel> {
        // userName is sent as email, so it must hold an email address.
        val result = tikTokUserApi.registerByEmail(RegisterByEmail(email = userName, password = password))
        return if (result.isSuccessful)
            checkNotNull(result.body())
        else
            networkJson.decodeFromString(BaseResponse.serializer(UserDataModel.serializer()), checkNotNull(result.errorBody()).string())
    }

    /**
     * type, token and password go into ResetPassword by name; registerByCode sends these three
     * plus account.
     */
    override suspend fun resetPassword(
        type: Int,
        token: String,
        password: String
    ) : BaseResponse<Empty> {
        val result = authApi.resetPassword(
            ResetPassword(
                type = type,
                token = token,
                password = password
            )
        )
        return if (result.isSuccessful)
            checkNotNull(result.body())
        else
            networkJson.decodeFromString(BaseResponse.serializer(Empty.serializer()), checkNotNull(result.errorBody()).string())
    }

    override suspend fun saleBindTiktok(url: String): BaseResponse<SaleBindTiktokResponse> {
        // The link is sent in the share_profile_link field.
        val result = tikTokUserApi.saleBindTikTok(SaleBindTiktok(share_profile_link = url))
        return if (result.isSuccessful) {
            checkNotNull(result.body())
        } else {
            networkJson.decodeFromString(BaseResponse.serializer(SaleBindTiktokResponse.serializer()), checkNotNull(result.errorBody()).string())
        }
    }

    /**
     * This overload posts only the email, through the TikTok user service. The two-argument
     * overload further down uses the auth service and also sends a type.
     */
    override suspend fun sendEmailCode(email: String): BaseResponse<SendCodeResponse> {
        val result = tikTokUserApi.sendEmailCode(SendEmailCode(email = email))
        return if (result.isSuccessful)
            checkNotNull(result.body())
        else
            networkJson.decodeFromString(BaseResponse.serializer(SendCodeResponse.serializer()), checkNotNull(result.errorBody()).string())
    }

    override suspend fun submitCargoMission(id: Int, content: String): BaseResponse<Empty> {
        val response = cargoApi.submitCargoMission(SubmitCargoMission(id, content))
        return if (response.isSuccessful) {
            // The elvis throw uses the same message that checkNotNull gives, so a failure here
            // reads the same as in the checkNotNull methods.
            response.body() ?: throw IllegalStateException("Required value was null.")
        } else {
            val errorBody = response.errorBody() ?: throw IllegalStateException("Required value was null.")
            networkJson.decodeFromString<BaseResponse<Empty>>(errorBody.string())
        }
    }

    override suspend fun submitCashOut(
        amount: String,
        cashOutAccount: String
    ): BaseResponse<Empty> {
        // amount stays a String; it goes into SubmitCashOut by position, ahead of the account.
        val response = coinApi.submitCashOut(
            SubmitCashOut(
                amount, cashOutAccount
            )
        )
        return if (response.isSuccessful) {
            response.body() ?: throw IllegalStateException("Required value was null.")
        } else {
            val errorBody = response.errorBody() ?: throw IllegalStateException("Required value was null.")
            networkJson.decodeFromString<BaseResponse<Empty>>(errorBody.string())
        }
    }

    override suspend fun submitVideoMarker(id: Int): BaseResponse<Empty> {
        val response = videoMarkerApi.submitVideoMarker(VideoMarkerSubmit(id))
        return if (response.isSuccessful) {
            response.body() ?: throw IllegalStateException("Required value was null.")
        } else {
            val errorBody = response.errorBody() ?: throw IllegalStateException("Required value was null.")
            networkJson.decodeFromString<BaseResponse<Empty>>(errorBody.string())
        }
    }

    /**
     * Shares the HandleCargoMission body with cancelCargoTask; only the service method differs.
     */
    override suspend fun takeCargoMission(id: Int): BaseResponse<TakeSaleTaskResult> {
        val response = cargoApi.takeCargoMission(HandleCargoMission(id))
        return if (response.isSuccessful) {
            response.body() ?: throw IllegalStateException("Required value was null.")
        } else {
            val errorBody = response.errorBody() ?: throw IllegalStateException("Required value was null.")
            networkJson.decodeFromString<BaseResponse<TakeSaleTaskResult>>(errorBody.string())
        }
    }

    override suspend fun takeMission(taskId: Int): BaseResponse<MissionDetailModel> {
        // TakeMission is built from the id alone here, unlike in finishMission.
        val response = missionApi.takeMission(TakeMission(taskId))
        return if (response.isSuccessful) {
            response.body() ?: throw IllegalStateException("Required value was null.")
        } else {
            val errorBody = response.errorBody() ?: throw IllegalStateException("Required value was null.")
            networkJson.decodeFromString<BaseResponse<MissionDetailModel>>(errorBody.string())
        }
    }

    override suspend fun unbindTiktok(): BaseResponse<Empty> {
        val response = tikTokUserApi.unbindTiktok()
        return if (response.isSuccessful) {
            response.body() ?: throw IllegalStateException("Required value was null.")
        } else {
            val errorBody = response.errorBody() ?: throw IllegalStateException("Required value was null.")
            networkJson.decodeFromString<BaseResponse<Empty>>(errorBody.string())
        }
    }

    override suspend fun updateEmail(email: String): BaseResponse<Empty> {
        val response = tikTokUserApi.updateEmail(UpdateEmail(email))
        return if (response.isSuccessful) {
            response.body() ?: throw IllegalStateException("Required value was null.")
        } else {
            val errorBody = response.errorBody() ?: throw IllegalStateException("Required value was null.")
            networkJson.decodeFromString<BaseResponse<Empty>>(errorBody.string())
        }
    }

    override suspend fun updatePassword(password: String): BaseResponse<Empty> {
        val response = tikTokUserApi.updatePassword(UpdatePassword(password))
        return if (response.isSuccessful) {
            response.body() ?: throw IllegalStateException("Required value was null.")
        } else {
            val errorBody = response.errorBody() ?: throw IllegalStateException("Required value was null.")
            networkJson.decodeFromString<BaseResponse<Empty>>(errorBody.string())
        }
    }

    /**
     * Each pair becomes one multipart part: the first value is the form field name, the file's own
     * name is the filename, and the file's content is the body. For example, ("image",
     * File("/tmp/a.png")) gives field image with filename a.png. asRequestBody gets no media type.
     * The file is read only when the request is written, so it must still exist then. An empty
     * vararg sends an empty part array.
     */
    override suspend fun uploadFile(
        vararg pair: Pair<String, File>
    ): BaseResponse<Map<String, UploadFile>> {
        val files = pair.map {
            MultipartBody.Part.createFormData(
                it.first,
                it.second.name,
                it.second.asRequestBody()
            )
        }.toTypedArray()
        val response = commonApi.uploadFile(files)
        return response.transResponse(networkJson)
    }

    /**
     * email may be null here; SendEmailCode takes email and type by position.
     */
    override suspend fun sendEmailCode(email: String?, type: Int): BaseResponse<SendCodeResponse> {
        val response = authApi.sendEmailCode(SendEmailCode(email, type))
        return response.transResponse(networkJson)
    }

    override suspend fun verifyCode(
        account: String?,
        code: String,
        type: Int
    ): BaseResponse<VerifyCodeResponse> {
        // The parameters arrive as account, code, type, but VerifyCode is built as account, type,
        // code. Keep that mapping if either signature changes.
        val response = authApi.verifyCode(VerifyCode(account, type, code))
        return response.transResponse(networkJson)
    }

    override suspend fun updateUserInfo(nickname: String): BaseResponse<Empty> {
        val response = tikTokUserApi.updateUserInfo(UpdateUserInfo(nickname))
        return response.transResponse(networkJson)
    }

    /**
     * The DeviceInfo body is sent unchanged to the common service, and the reply is unwrapped by
     * transResponse.
     */
    override suspend fun uploadDeviceInfo(body: DeviceInfo): BaseResponse<Empty> {
        val response = commonApi.uploadDeviceInfo(body)
        return response.transResponse(networkJson)
    }
}
