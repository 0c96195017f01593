package com.ixlefen.bilu.network

import com.ixlefen.bilu.entity.AppConfig
import com.ixlefen.bilu.entity.ApprenticeData
import com.ixlefen.bilu.entity.BindPageInfo
import com.ixlefen.bilu.entity.CheckInPageInfo
import com.ixlefen.bilu.entity.Empty
import com.ixlefen.bilu.entity.FollowLoginPair
import com.ixlefen.bilu.entity.MissionDetailModel
import com.ixlefen.bilu.model.BaseResponse
import com.ixlefen.bilu.model.Pagination
import com.ixlefen.bilu.model.TakeMission
import javax.inject.Inject
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import okhttp3.ResponseBody
import retrofit2.Response

/**
 * Every method returns the decoded body even for non-2xx replies, so callers get errors from the
 * response object instead of exceptions.
 */
class RetrofitNetwork @Inject constructor(
  private val networkJson: Json,
) : DataSource {

  override suspend fun getAppConfig(): BaseResponse<AppConfig> {
    return commonApi.getAppConfig()
      .toResponseT()
  }

  // Returns the body on success, otherwise decodes the error body as T.
  private inline fun <reified T : Any> Response<T>.toResponseT(): T {
    return if (isSuccessful) {
      // A successful reply with no body throws IllegalStateException.
      checkNotNull(body())
    } else {
      // string() reads the whole error body and closes it, so it can be read only once. A missing
      // error body throws IllegalStateException.
      val string = checkNotNull(errorBody()).string()
      // Error replies must use the same JSON shape as T. Malformed JSON throws here.
      networkJson.decodeFromString(string)
    }
  }

  override suspend fun getApprenticeList(offset: Int, size: Int): BaseResponse<Pagination<ApprenticeData>> {
    return inviteApi.getApprenticeList(offset, size)
      .toResponseT()
  }

  override suspend fun getBindPageInfo(): BaseResponse<BindPageInfo> {
    return tikTokUserApi.getBindPageInfo()
      .toResponseT()
  }

  override suspend fun getCheckInPageInfo(): BaseResponse<CheckInPageInfo> {
    return tikTokUserApi.getCheckInPageInfo()
      .toResponseT()
  }

  override suspend fun followLoginPair(uid: String): BaseResponse<FollowLoginPair> {
    return tikTokUserApi.followLoginPair(uid)
      .toResponseT()
  }

  override suspend fun finishMission(taskId: Int, imgs: List<String>): BaseResponse<MissionDetailModel> {
    return missionApi.finishMission(
      TakeMission(
        taskId,
        imgs
      )
    )
      .toResponseT()
  }

  override suspend fun deactivate(): BaseResponse<Empty> {
    return authApi.deactivate()
      .toResponseT()
  }

  override suspend fun downloadFile(url: String): ResponseBody {
    return commonApi.downloadFile(url)
      .toResponseT()
  }
}
