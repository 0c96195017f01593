/*
 * Serializable class with no fields; @Keep stops code shrinking from removing it.
 */
package com.ixlefen.bilu.entity

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
class Empty
