/*
 * Serializable mission request: an id plus an image list that defaults to null.
 */
package com.ixlefen.bilu.model

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class TakeMission(val id:Int,var imgs:List<String>?=null){

}
