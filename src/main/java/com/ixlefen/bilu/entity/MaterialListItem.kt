/*
 * Pairs an optional integer type with an optional URL string, decodable by kotlinx.serialization.
 */
package com.ixlefen.bilu.entity

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class MaterialListItem(val type: Int?, val url: String?)
