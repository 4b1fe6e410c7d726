/*
 * Manages the state of the screen that builds a photo widget. A single MutableStateFlow of UiState
 * is changed by small setters through copy. One-off navigation and UI requests are emitted on a
 * shared event flow from coroutines in viewModelScope. confirmPhotos turns a selection into the
 * confirmed list, and setPhotos keeps previewIndex inside that list. buildWidgetData then reads
 * the current state, copies each photo file for the chosen widget size and packs the results into
 * a WidgetData of type Photo.
 */
package fendedor.ios.widget.topwidgets.ui.screen.photo

import android.content.Intent
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import fendedor.ios.widget.topwidgets.ui.activity.crop.CropContract
import g0.j_2
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import logging.logi
import qg.a_2
import refresh.RefreshInterval
import repository.CropRepo
import repository.FileCopier
import repository.PhotoRepo
import repository.PhotoSource
import repository.Settings
import userdata.UserDataRepo
import widgetdata.WidgetContent
import widgetdata.WidgetData
import widgetmodel.WidgetSize
import widgetmodel.WidgetType
import widgetrepo.WidgetInfoRepo
import widgetrepo.WidgetUpdater
import widgetstyle.Style
import java.time.OffsetDateTime

class AddPhotoViewModel(
    val settings: Settings,
    private val fileCopier: FileCopier,
    private val userDataRepo: UserDataRepo,
    private val photoRepo: PhotoRepo,
    private val photoSource: PhotoSource,
    private val cropRepo: CropRepo,
    private val widgetInfo: WidgetInfoRepo,
    private val widgetUpdater: WidgetUpdater
) : BaseViewModel<AddPhotoViewModel.UiState, AddPhotoViewModel.Event>() {
    /**
     * With no replay or buffer, an event emitted while nothing is collecting is dropped rather
     * than delivered later.
     */
    override val eventChannel = MutableSharedFlow<Event>()
    private val state = MutableStateFlow(UiState())

    /**
     * The flag is read with a default of true before it is written false. Only a creation that
     * finds the key absent shows the mask; swapping the two steps would hide it every time.
     */
    init {
        // The mask is shown only until this flag has been cleared once.
        setMaskShowing(
            userDataRepo.preferences.sharedPreferences.getBoolean("v1_usp_fsfs", true)
        )
        userDataRepo.preferences.putBoolean("v1_usp_fsfs", false)
    }

    override val uiState: StateFlow<UiState>
        get() = state

    data class UiState(
        val widgetSize: WidgetSize = WidgetSize.MEDIUM,
        val isWidgetSizeChanged: Boolean = false,
        val refreshInterval: RefreshInterval = RefreshInterval.Minute,
        val isRefreshIntervalChanged: Boolean = false,
        val photos: List<a_2> = emptyList(),
        val pickedPhotos: List<a_2> = emptyList(),
        val addingWidget: Boolean = false,
        val bottomDrawerType: Int = 1,
        val oldData: WidgetData? = null,
        val tryGoBackJob: Job? = null,
        val previewIndex: Int = 0,
        val isMaskShowing: Boolean = false,
        val isDebug: Boolean = false,
        val maxSelectedPhotoCount: Int = 10,
        val remoteAppWidgetId: Int = -101
    ) {
        val hasOldData: Boolean
            get() = oldData != null

        /**
         * With the default cap of 10, nine photos gives true and ten gives false.
         */
        val canAddMorePhotos: Boolean
            get() = photos.size < maxSelectedPhotoCount
    }

    sealed interface Event {
        data class StartActivity(val intent: Intent) : Event
        data class ToggleBottomDrawer(val open: Boolean) : Event
        data class ReCropImage(val list: List<CropContract.CropItem>) : Event
        data class ShowPictureSelector(val list: List<a_2>) : Event
        data class ShowCropActivity(
            val from: CropContract.Input.CropSource,
            val widgetSize: WidgetSize,
            val selectedIndex: Int,
            val list: List<a_2>
        ) : Event

        object Dismiss : Event
        object NavigateUp : Event
    }

    fun navigateUp() = viewModelScope.launch { eventChannel.emit(Event.NavigateUp) }

    /**
     * When the new list is shorter than the preview position, previewIndex moves to the last
     * index, so index 4 with three photos becomes 2. An empty list leaves the index unchanged.
     */
    fun setPhotos(photos: ArrayList<a_2>) = state.update {
        if (it.previewIndex >= photos.size && photos.isNotEmpty()) {
            setPreviewIndex(photos.lastIndex)
        }

        it.copy(photos = photos)
    }

    fun setPickedPhotos(photos: List<a_2>) = state.update {
        it.copy(pickedPhotos = photos)
    }

    fun setPreviewIndex(index: Int) = state.update {
        it.copy(previewIndex = index)
    }

    fun setMaskShowing(isShowing: Boolean) = state.update {
        it.copy(isMaskShowing = isShowing)
    }

    /**
     * The state change takes effect at once, while the drawer event is emitted later from a
     * coroutine.
     */
    fun setBottomDrawerType(type: Int) {
        state.update {
            it.copy(bottomDrawerType = type)
        }
        val drawerValue = j_2.Open
        viewModelScope.launch {
            eventChannel.emit(Event.ToggleBottomDrawer(drawerValue == j_2.Open))
        }
    }

    fun setWidgetSize(widgetSize: WidgetSize) = state.update {
        it.copy(widgetSize = widgetSize)
    }

    /**
     * Reads state.value afresh at each step, so the result reflects the state as it is while the
     * loop runs.
     */
    suspend fun buildWidgetData(): WidgetData {
        val photos = mutableListOf<WidgetContent.Photos.Photo>()
        for (photo in state.value.photos) {
            logi(
                "BaseViewModel",
                "cp: ${photo.z} ${photo.A} ${photo.Z}"

            )
            // The copy source is E when it is not null, otherwise A. A null result skips the
            // photo, so the widget can hold fewer photos than the state lists.
            val relatedFileName = fileCopier.copy(
                state.value.widgetSize,
                photo.E ?: photo.A,
                photo.Z
            ) ?: continue

            photos.add(
                WidgetContent.Photos.Photo(
                    photo.z,
                    photo.Z,
                    photo.A,
                    photo.C,
                    relatedFileName,
                    photo.d0
                )
            )
        }
        // The id is left empty, the refresh interval is stored in milliseconds and the timestamp
        // is cut to whole seconds.
        return WidgetData(
            id = "",
            type = WidgetType.Photo,
            style = Style.DEFAULT,
            size = state.value.widgetSize,
            content = WidgetContent.Photos(
                photos = photos,
                refreshInterval = state.value.refreshInterval.millis
            ),
            updateAt = OffsetDateTime.now().withNano(0)
        )
    }

    fun setAddingWidget(adding: Boolean) = state.update {
        it.copy(addingWidget = adding)
    }

    /**
     * Copies the list into an ArrayList because setPhotos takes that type.
     */
    fun confirmPhotos(photos: List<a_2>) = viewModelScope.launch {
        setPhotos(ArrayList(photos))
    }

    fun showCropActivity(
        selectedIndex: Int,
        widgetSize: WidgetSize,
        from: CropContract.Input.CropSource?,
        photos: List<a_2>
    ) {
        // A null source sends no event, so the crop screen is not opened.
        viewModelScope.launch {
            if (from != null) {
                eventChannel.emit(
                    Event.ShowCropActivity(
                        from,
                        widgetSize,
                        selectedIndex,
                        photos
                    )
                )
            }
        }
    }
}
