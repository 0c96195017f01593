/*
 * Holds one cargo listing as decoded by kotlinx.serialization; every field is nullable, so
 * explicit JSON nulls decode without failing.
 */
package com.ixlefen.bilu.entity

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class CargoModel(
	val id: Int?,
	val earn: String?,
	val cover_img: String?,
	val title:String?,
	val price:String?,
	val month_sales:String?,
	val task_tags:List<String>?,
	val show_status:Int?,
	val ongoing_countdown:Int?,
	val valid_countdown:Int?,
	val region:String?,
	val region_flag_url:String?,
	val reward:Int?
)
