package com.ixlefen.bilu.entity

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/***
 * 此类中的每一个属性字段都需要与json字段保持一致，请不要混淆类中的字段、方法。
 */
@Serializable
@Keep
data class UploadFile(
        val img: String?,
        val url: String?
)
