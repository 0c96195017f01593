package com.ixlefen.bilu.network

import com.ixlefen.bilu.entity.Empty
import com.ixlefen.bilu.entity.SendCodeResponse
import com.ixlefen.bilu.entity.UploadFile
import com.ixlefen.bilu.entity.VerifyCodeResponse
import com.ixlefen.bilu.model.BaseResponse
import com.ixlefen.bilu.model.DeviceInfo
import com.ixlefen.bilu.model.SendEmailCode
import com.ixlefen.bilu.model.UpdateUserInfo
import com.ixlefen.bilu.model.VerifyCode
import java.io.File
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import retrofit2.Response

/**
 * HTTP error statuses are returned as decoded responses, not thrown, so callers must check the
 * BaseResponse itself.
 */
class RetrofitNetwork(
    private val networkJson: Json,
) : DataSource {

    override suspend fun uploadFile(
        pair: Array<Pair<String, File>>
    ): BaseResponse<Map<String, UploadFile>> {
        val files = pair.map {
            // No media type is given, so each part is sent without a Content-Type.
            MultipartBody.Part.createFormData(
                it.first,
                it.second.name,
                it.second.asRequestBody()
            )
        }.toTypedArray()
        val response = commonApi.uploadFile(*files)
        return response.getBody<BaseResponse<Map<String, UploadFile>>>()
    }

    override suspend fun sendEmailCode(email: String, type: Int): BaseResponse<SendCodeResponse> {
        val response = authApi.sendEmailCode(SendEmailCode(email, type))
        return response.getBody<BaseResponse<SendCodeResponse>>()
    }

    override suspend fun verifyCode(
        account: String,
        code: String,
        type: Int
    ): BaseResponse<VerifyCodeResponse> {
        // VerifyCode takes type before code, unlike this method's parameters.
        val response = authApi.verifyCode(VerifyCode(account, type, code))
        return response.getBody<BaseResponse<VerifyCodeResponse>>()
    }

    override suspend fun updateUserInfo(nickname: String): BaseResponse<Empty> {
        val response = tikTokUserApi.updateUserInfo(UpdateUserInfo(nickname))
        return response.getBody<BaseResponse<Empty>>()
    }

    override suspend fun uploadDeviceInfo(body: DeviceInfo): BaseResponse<Empty> {
        val response = commonApi.uploadDeviceInfo(body)
        return response.getBody<BaseResponse<Empty>>()
    }

    // A failed response's error body is decoded as the same response type.
    private inline fun <reified T> Response<T>.getBody(): T {
        return if (isSuccessful) {
            // A successful response with no body, such as HTTP 204, throws IllegalStateException
            // here.
            checkNotNull(body())
        } else {
            // A missing error body throws IllegalStateException. string() reads the whole body,
            // which can be read only once. A body that does not parse as T throws
            // SerializationException.
            val result = checkNotNull(errorBody()).string()
            networkJson.decodeFromString<T>(result)
        }
    }

    private fun extracted() {}
}
