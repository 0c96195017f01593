package com.ixlefen.bilu.network

import com.ixlefen.bilu.entity.Empty
import com.ixlefen.bilu.entity.LoginByFollowResult
import com.ixlefen.bilu.entity.UserDataModel
import com.ixlefen.bilu.entity.VideoMaterial
import com.ixlefen.bilu.entity.VideoMaterialContent
import com.ixlefen.bilu.model.BaseResponse
import com.ixlefen.bilu.model.GuideRegister
import com.ixlefen.bilu.model.LoginByEmail
import com.ixlefen.bilu.model.LoginByFollow
import com.ixlefen.bilu.model.LoginByPassword
import java.io.IOException
import javax.inject.Inject
import kotlinx.serialization.json.Json

/**
 * Each call turns a Retrofit response into BaseResponse. A 2xx body is returned as it is. A
 * non-2xx error body is parsed into the same BaseResponse shape, so a server-side error reaches
 * callers as data rather than as an exception.
 */
class RetrofitNetwork @Inject constructor(
    private val networkJson: Json,
) : DataSource {

    override suspend fun getVideoMaterial(id: Int): BaseResponse<VideoMaterial> {
        val response = getCargoApi().getVideoMaterial(id = id)
        return if (response.isSuccessful) {
            // A 2xx reply with no body, such as a 204, throws IllegalStateException here instead
            // of returning null.
            checkNotNull(response.body())
        } else {
            // The error body must be JSON in the BaseResponse envelope. Anything else, such as an
            // HTML error page, makes decodeFromString throw a SerializationException. string()
            // reads and closes the body, so it can only be read once.
            networkJson.decodeFromString(
                deserializer =
                BaseResponse.serializer(VideoMaterial.serializer()),
                string = checkNotNull(response.errorBody()).string()
            )
        }
    }


    override suspend fun getVideoMaterialContent(id: Int): BaseResponse<VideoMaterialContent> {
        val response = getCargoApi().getVideoMaterialContent(id = id)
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


    /**
     * This decodes into VideoMaterial, the same type that getVideoMaterial returns.
     */
    override suspend fun getVideoMaterialDownload(id: Int): BaseResponse<VideoMaterial> {
        val response = getCargoApi().getVideoMaterialDownload(id = id)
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

    override suspend fun guideRegister(body: GuideRegister): BaseResponse<UserDataModel> {

        val response = getTikTokUserApi().guideRegister(registerModel = body)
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

    override suspend fun loginByEmail(email: String, code: String): BaseResponse<UserDataModel> {
        val request = LoginByEmail(email = email, code = code)
        val response = getTikTokUserApi().loginByEmail(request = request)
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

    override suspend fun loginByFollow(
        checkId: Int,
        uid: Int
    ): BaseResponse<LoginByFollowResult> {
        val follow = LoginByFollow(checkId = checkId, uid = uid)

        val response = getTikTokUserApi().loginByFollow(follow = follow)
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

    /**
     * This only declares the exception for Java callers, and Kotlin does not enforce it. The
     * method can also throw the same state and serialization exceptions as the other calls.
     */
    @Throws(IOException::class)
    override suspend fun loginByPassword(
        userName: String,
        password: String
    ): BaseResponse<UserDataModel> {
        val request = LoginByPassword(userName, password)
        val response = getTikTokUserApi().loginByPassword(request)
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
     * A 2xx logout reply must still carry a body, or checkNotNull throws.
     */
    override suspend fun logout(): BaseResponse<Empty> {
        val response = getTikTokUserApi().logout()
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

}
