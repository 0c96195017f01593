/*
 * Holds one product's details for kotlinx.serialization; every field is nullable, so a JSON null
 * decodes without error.
 */
package com.ixlefen.bilu.entity

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * Property names, snake_case included, serve directly as the serialized keys.
 */
@Serializable
@Keep
data class ProductDetail(
    val commission: String?,
    val data_overview: ProductDataOverview?,
    val desc: String?,
    val earnings: String?,
    val imgs: List<String>?,
    val price_text: String?,
    val tiktok_product_url: String?,
    val title: String?
)
