package com.ixlefen.bilu.network

import com.ixlefen.bilu.entity.FollowLoginPair
import com.ixlefen.bilu.entity.SaleTaskPageInfo
import com.ixlefen.bilu.entity.UserCargoInfo
import com.ixlefen.bilu.entity.VideoDetail
import com.ixlefen.bilu.entity.VideoMarkerData
import com.ixlefen.bilu.entity.VideoMarkerDetailData
import com.ixlefen.bilu.entity.VideoMarkerPageInfo
import com.ixlefen.bilu.entity.VideoModel
import com.ixlefen.bilu.model.BasePagination
import com.ixlefen.bilu.model.BaseResponse
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.json.Json

// Data source calls for sale page info, sale pair, user cargo info, video details,
// video lists and video marker queries. A successful response returns its body; otherwise
// the error body is decoded with the JSON serializer as the same response type.
@OptIn(ExperimentalSerializationApi::class)
class RetrofitNetwork() : DataSource {
    /**
     * coerceInputValues replaces a null for a non-nullable field, or an unknown enum value, with
     * the property's default, so a partial payload can still decode; a field with no default still
     * fails.
     */
    private val networkJson = Json {
        coerceInputValues = true
    }

  @OptIn(ExperimentalSerializationApi::class)
  suspend override fun getSalePageInfo(): BaseResponse<SaleTaskPageInfo> =
    getCargoApi().getPageInfo().run {
      // This return leaves the whole function from inside the inline run block, so the when result
      // is what the function returns.
      return when {
        // Retrofit counts any 2xx code as successful; an empty body there throws
        // IllegalStateException instead of returning null.
        isSuccessful -> checkNotNull(body())
        else -> networkJson.decodeFromString(
          deserializer = BaseResponse.serializer(SaleTaskPageInfo.serializer()),
          string = checkNotNull(this.errorBody()).string()
        )
      }
    }

  @OptIn(ExperimentalSerializationApi::class)
  suspend override fun getSalePair(): BaseResponse<FollowLoginPair> =
    getTikTokUserApi().getSalePair().run {
      // The error branch expects the server's error payload to have the same BaseResponse shape; a
      // non-JSON or mismatched body throws a SerializationException to the caller.
      return when {
        isSuccessful -> checkNotNull(body())
        else -> networkJson.decodeFromString(
          deserializer = BaseResponse.serializer(FollowLoginPair.serializer()),
          string = checkNotNull(this.errorBody()).string()
        )
      }
    }

  override suspend fun getUserCargoInfo(
    userCargoId: Int
  ): BaseResponse<UserCargoInfo> =
    getCargoApi().getUserCargoInfo(userCargoId = userCargoId).run {
      // string() reads the whole error body and closes it, so it can be consumed only once here.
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
    getReviewApi().getVideoDetail(id = id).run {
      return when {
        isSuccessful -> checkNotNull(body())
        else -> networkJson.decodeFromString(
          deserializer = BaseResponse.serializer(VideoDetail.serializer()),
          string = checkNotNull(this.errorBody()).string(),
        )
      }
    }

  /**
   * lastId and size are passed by position, so their order must match the getVideoList parameters.
   */
  @OptIn(ExperimentalSerializationApi::class)
  suspend override fun getVideoList(
    lastId: String,
    size: Int,
  ): BaseResponse<BasePagination<VideoModel>> =
    getReviewApi().getVideoList(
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
    getVideoMarkerApi().getVideoMarkerDetail(id = id).run {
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
    getVideoMarkerApi().getVideoMarkerList().run {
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
    getVideoMarkerApi().getVideoMarkerPageInfo().run {
      return when {
        isSuccessful -> checkNotNull(body())
        else -> networkJson.decodeFromString(
          deserializer = BaseResponse.serializer(VideoMarkerPageInfo.serializer()),
          string = checkNotNull(this.errorBody()).string(),
        )
      }
    }
}
