/*
 * Fetches the user's video marker list for the sort tab that is currently selected, and keeps the
 * tab list itself as LiveData. setCurrentSelect changes the selection, and getMyVideoMarker then
 * reads the selected tab's status. Statuses 0 and 1 are fetched from the repository, and any other
 * status publishes an empty list. A response updates myVideoMarkerData only when it succeeds with
 * err_code 0.
 */
package com.ixlefen.bilu.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ixlefen.bilu.BaseViewModel
import com.ixlefen.bilu.R
import com.ixlefen.bilu.Result
import com.ixlefen.bilu.asResult
import com.ixlefen.bilu.entity.MyVideoMarkerData
import com.ixlefen.bilu.entity.MyVideoMarkerItem
import com.ixlefen.bilu.model.BaseResponse
import com.ixlefen.bilu.repository.IReviewRepository
import com.ixlefen.bilu.ui.mymission.MissionSort
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map

class MyVideoMarkerViewModel(
    private val application: Application,
    private val videoMarkerRepository: IReviewRepository
) : BaseViewModel(application) {

    val myVideoMarkerData = MutableLiveData<List<MyVideoMarkerItem>>()

    /**
     * Four tabs: the first starts selected with status 1, and the last carries status 0.
     */
    private val missionSort = arrayListOf(
        MissionSort(application.getString(R.string.bl070), true, 1),
        MissionSort(application.getString(R.string.bl079), false, 2),
        MissionSort(application.getString(R.string.bl080), false, 3),
        MissionSort(application.getString(R.string.bl081), false, 0)
    )
    val missionSortLiveData = MutableLiveData<List<MissionSort>>(missionSort)

    fun getMyVideoMarker() {
        // first throws if no tab is selected. Example: after setCurrentSelect(1) the status is 2,
        // so the else branch runs.
        val status = missionSortLiveData.value?.first { it.selected }?.status ?: 0
        if (status == 0 || status == 1) {
            videoMarkerRepository.getMyVideoMarkerList(
                    missionSortLiveData.value?.first { it.selected }?.status ?: 0
                ).asResult().map {
                if (it is Result.Success<BaseResponse<MyVideoMarkerData>>) {
                    if (it.data.err_code == 0) {
                        myVideoMarkerData.value = it.data.payload.data
                    }
                }
            }.launchIn(viewModelScope)
        } else {
            myVideoMarkerData.value = listOf()
        }
    }

    // Marks only the entry at index as selected, in place, and republishes the same list
    fun setCurrentSelect(index: Int) {
        // The same list instance is set again, and observers are still notified. An index outside
        // 0..3 leaves no tab selected.
        missionSortLiveData.value = missionSort.apply {
            forEachIndexed { i, missionSort ->
                if (i == index) {
                    missionSort.selected = true
                } else {
                    missionSort.selected = false
                }
            }
        }
    }

}
