/*
 * Declares shared Retrofit endpoints: image upload, raw file download, device reporting, support
 * contact info and app configuration. downloadFile takes a full URL on each call and is marked
 * @Streaming, so the body is not buffered in memory and the caller must read and close the
 * ResponseBody.
 */
package com.ixlefen.bilu.api

import com.ixlefen.bilu.entity.AppConfig
import com.ixlefen.bilu.entity.ContactUsInfo
import com.ixlefen.bilu.entity.Empty
import com.ixlefen.bilu.entity.UploadFile
import com.ixlefen.bilu.model.BaseResponse
import com.ixlefen.bilu.model.DeviceInfo

import okhttp3.MultipartBody
import okhttp3.ResponseBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Streaming
import retrofit2.http.Url

interface CommonApi {
    @Multipart
    @POST("/api/a/tt/1.0/comm/upload-img")
    suspend fun uploadFile(@Part file: Array<MultipartBody.Part>): Response<BaseResponse<Map<String, UploadFile>>>

    /* 下载文件 */
    @GET
    @Streaming
    suspend fun downloadFile(@Url url: String): Response<ResponseBody>

    /* 上报设备信息 */
    @POST("/api/a/tt/1.0/device/push")
    suspend fun uploadDeviceInfo(@Body body: DeviceInfo): Response<BaseResponse<Empty>>

    /* 获取客服信息 */
    @GET("/api/a/tt/1.0/comm/contact-us-page-info")
    suspend fun getContactUsInfo(): Response<BaseResponse<ContactUsInfo>>

    /* 获取App配置 */
    @GET("/api/a/tt/1.0/app/cfg")
    suspend fun getAppConfig(): Response<BaseResponse<AppConfig>>
}
