/*
 * Hosts the city search list in a bottom sheet that opens fully expanded and skips the collapsed
 * state. The paging flow and onCollect callback given to the constructor are captured once into a
 * composable lambda, which content() hands back on each call. Search text is held in uiState;
 * updateSearchWord changes it and then forwards the same text to the optional listener.
 */
package app.permission

import androidx.compose.runtime.Composable
import app.bottomsheet.ui.ComposeBottomSheetFragment
import androidx.paging.PagingData
import entity.AddressEntity
import fendedor.ios.widget.topwidgets.ui.activity.weather.AddWeatherViewModel.LocatingStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.update

class CitiesBottomSheet(
    flow: Flow<PagingData<AddressEntity>>,
    onCollect: () -> Unit
) : ComposeBottomSheetFragment(skipCollapsed = true, expanded = true) {

    /**
     * Delegates with an empty paging flow and a do-nothing onCollect, so a sheet built this way
     * has no items and closing it triggers nothing extra.
     */
    constructor() : this(flowOf(PagingData.empty()), {})

    data class CitiesUiState(
        val searchWord: String,
        val locatingStatus: LocatingStatus,
        val isPermissionGranted: Boolean,
    ) {
        // Starting state: empty search, LocatingStatus.Init, permission not granted.
        constructor() : this(
            searchWord = "",
            locatingStatus = LocatingStatus.Init,
            isPermissionGranted = false
        )
    }

    var listener: SearchCallbacks? = null

    /**
     * Starts from CitiesUiState(), and it only changes through copy() in update, so the
     * searchWord, locatingStatus and isPermissionGranted fields are never mutated in place.
     */
    val uiState = MutableStateFlow(CitiesUiState())

    /**
     * Stored once so content() returns the same lambda on every call.
     */
    private val content: @Composable () -> Unit = {
        ContentComposable(
            owner = this,
            itemsFlow = flow,
            onDismiss = onCollect
        )
    }

    override fun content(): @Composable () -> Unit {
        return content
    }

    /**
     * The state is updated before the listener is called, so a listener that reads uiState already
     * sees the new word; with no listener set, only the state changes.
     */
    fun updateSearchWord(value: String) {
        uiState.update { it.copy(searchWord = value) }
        listener?.onTextChanged(value)
    }
}
