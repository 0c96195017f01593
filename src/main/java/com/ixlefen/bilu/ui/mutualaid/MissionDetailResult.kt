/*
 * Internal sealed outcome carrying a MissionDetail on success, or a data-free Failure.
 */
package com.ixlefen.bilu.ui.mutualaid

import com.ixlefen.bilu.entity.MissionDetail

internal sealed interface MissionDetailResult {

    data class Success(val data: MissionDetail) : MissionDetailResult

    data object Failure : MissionDetailResult
}
