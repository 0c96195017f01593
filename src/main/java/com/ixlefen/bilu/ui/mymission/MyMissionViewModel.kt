/*
 * Holds the mission filter tabs and the paged cargo list for one screen. missionSort is a fixed
 * list of four filters, each with a status code; setCurrentSelect marks one as selected and
 * republishes the list through missionSortLiveData. getStatus reads the selected status from that
 * LiveData. The repository gets getStatus as a function, so the single cached paging flow can read
 * the current filter whenever it calls it rather than a value fixed at construction.
 */
package com.ixlefen.bilu.ui.mymission

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.ixlefen.bilu.BaseViewModel
import com.ixlefen.bilu.R
import com.ixlefen.bilu.entity.MyCargoModel
import com.ixlefen.bilu.repository.ICargoRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class MyMissionViewModel(
    private val application: Application,
    private val cargoRepository: ICargoRepository
) : BaseViewModel(application) {

    /**
     * Only the first entry starts selected, so getStatus returns 2 until setCurrentSelect picks
     * another tab.
     */
    private val missionSort = arrayListOf(
        MissionSort(
            title = application.getString(R.string.bl070),
            selected = true,
            status = 2
        ),
        MissionSort(
            title = application.getString(R.string.bl079),
            selected = false,
            status = 3
        ),
        MissionSort(
            title = application.getString(R.string.bl080),
            selected = false,
            status = 4
        ),
        MissionSort(
            title = application.getString(R.string.bl081),
            selected = false,
            status = 0
        ),
    )

    var currentMissionSort: MissionSort = missionSort[0]

    fun queryMyCargoList(missionSort: MissionSort) {
        currentMissionSort = missionSort
    }

    val missionSortLiveData = MutableLiveData<List<MissionSort>>(missionSort)

    /**
     * An index outside 0..3 clears every flag, and getStatus then throws NoSuchElementException
     * from first.
     */
    fun setCurrentSelect(index: Int) {
        missionSort.forEachIndexed { i, mission ->
            mission.selected = i == index
        }
        // Reassigns the same list instance so observers see the changed flags.
        missionSortLiveData.value = missionSort
    }

    /**
     * The fallback 0 applies only when the LiveData holds no value.
     */
    fun getStatus(): Int =
        missionSortLiveData.value?.first { it.selected }?.status ?: 0

    /**
     * Built once and cached in viewModelScope. getStatus is passed as a function, not as a value.
     */
    val myCargoData: Flow<PagingData<MyCargoModel>> =
        cargoRepository.queryMyCargoList(::getStatus).cachedIn(viewModelScope)

    private val _uiState = MutableStateFlow<MyMissionUiState>(MyMissionUiState.None)
    val uiState: StateFlow<MyMissionUiState>
        get() = _uiState.asStateFlow()
}
