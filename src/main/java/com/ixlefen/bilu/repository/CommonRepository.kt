/*
 * Forwards app-level requests to DataSource, mostly as cold flows that make their call only when
 * collected. It also caches the last successfully fetched app config. Until a getAppConfig flow
 * has completed with err_code 0, currentAppConfig holds emptyAppConfig.
 */
package com.ixlefen.bilu.repository

import com.ixlefen.bilu.entity.AppConfig
import com.ixlefen.bilu.entity.ContactUsInfo
import com.ixlefen.bilu.entity.Empty
import com.ixlefen.bilu.entity.UploadFile
import com.ixlefen.bilu.entity.emptyAppConfig
import com.ixlefen.bilu.model.BaseResponse
import com.ixlefen.bilu.model.DeviceInfo
import com.ixlefen.bilu.network.DataSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import okhttp3.ResponseBody
import java.io.File
import java.io.IOException

class CommonRepository constructor(private val dataSource: DataSource) : ICommonRepository {

    /**
     * Unlike the other members, this suspends directly and returns the raw OkHttp body, which the
     * caller must close after reading.
     */
    @Throws(IOException::class)
    override suspend fun downloadFile(url: String): ResponseBody {
        return dataSource.downloadFile(url)
    }

    override var currentAppConfig: AppConfig = emptyAppConfig

    override fun getAppConfig(): Flow<BaseResponse<AppConfig>> = flow {
            kotlin.run {
                val result = dataSource.getAppConfig()
                // The cache changes only on success, so a failed fetch leaves the previously
                // cached config in place.
                if (result.err_code == 0) {
                    currentAppConfig = result.payload
                }
                emit(result)
            }
        }

    override fun getContactUsInfo(): Flow<BaseResponse<ContactUsInfo>> = flow {
            emit(dataSource.getContactUsInfo())
        }

    override fun uploadDeviceInfo(body: DeviceInfo): Flow<BaseResponse<Empty>> = flow {
        emit(dataSource.uploadDeviceInfo(body))
    }

    /**
     * The spread operator passes every name/file pair through unchanged.
     */
    override fun uploadFile(vararg pair: Pair<String, File>): Flow<BaseResponse<Map<String, UploadFile>>> = flow {
        emit(dataSource.uploadFile(*pair))
    }

}
