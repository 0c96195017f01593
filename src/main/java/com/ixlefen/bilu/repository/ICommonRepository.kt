/*
 * Declares shared network operations: file download and upload, device info, contact details and
 * the app configuration. It also holds the currently loaded AppConfig as mutable state.
 */
package com.ixlefen.bilu.repository

import com.ixlefen.bilu.entity.AppConfig
import com.ixlefen.bilu.entity.ContactUsInfo
import com.ixlefen.bilu.entity.Empty
import com.ixlefen.bilu.entity.UploadFile
import com.ixlefen.bilu.model.BaseResponse
import com.ixlefen.bilu.model.DeviceInfo
import kotlinx.coroutines.flow.Flow
import okhttp3.ResponseBody
import java.io.File
import java.io.IOException

interface ICommonRepository {

    /**
     * Returns the raw OkHttp ResponseBody, which the caller must close after reading. The
     * annotation exposes the IOException to Java callers.
     */
    @Throws(IOException::class)
    suspend fun downloadFile(url: String): ResponseBody

    fun uploadDeviceInfo(body: DeviceInfo): Flow<BaseResponse<Empty>>

    fun getContactUsInfo(): Flow<BaseResponse<ContactUsInfo>>

    /**
     * 存放获取到的任务配置文件
     */
    var currentAppConfig: AppConfig

    /**
     * 上传文件
     */
    fun uploadFile(vararg pair: Pair<String, File>): Flow<BaseResponse<Map<String, UploadFile>>>

    /**
     * The AppConfig fetched here is separate from currentAppConfig, which callers set and read
     * themselves.
     */
    fun getAppConfig(): Flow<BaseResponse<AppConfig>>

}
