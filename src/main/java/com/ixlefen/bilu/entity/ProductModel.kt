/*
 * Holds one product record for kotlinx.serialization, with every field nullable and all money
 * values kept as strings.
 */
package com.ixlefen.bilu.entity

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class ProductModel(
    val commission: String?,
    val earnings: String?,
    val gmv: String?,
    val id: Int?,
    val img: String?,
    val price: String?,
    val price_unit: String?,
    val title: String?
)
