/*
 * Keeps the date widget editor's PreviewState in one StateFlow. Every change goes through
 * updateState, so callers pass a transform of the current value rather than a new state.
 * DateResult callbacks set the target date and settle the loading and noNetwork flags. loadWidget
 * always leaves editingWidget null.
 */
package fendedor.ios.widget.topwidgets.ui.activity.date

import android.app.Application
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.AndroidViewModel
import background.Background
import background.PhotoOptions
import datewidget.DateResult
import font.DownFontZipUseCase
import java.time.LocalDate
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import style.DateStyle
import widget.enumeration.WidgetSize
import widget.style.StyleOption
import widgetmodel.WidgetSettings

/**
 * The date widget being edited: style, size, the day it counts to, its text and background.
 */
class AddDateViewModel(application: Application) : AndroidViewModel(application) {

    data class BackgroundParams(val presetIndex: Int = 0, val opacity: Int = 100, val blur: Int = 0)

    /**
     * targetDate defaults to LocalDate.now() at construction, so the first state counts to the day
     * the view model was created.
     */
    data class PreviewState(
        val style: DateStyle = DateStyle.Date1,
        val size: WidgetSize = WidgetSize.MEDIUM,
        val transparency: Int = 100,
        val isSizeChanged: Boolean = false,
        val isTransparencyChanged: Boolean = false,
        val targetDate: LocalDate = LocalDate.now(),
        val title: String = "",
        val fontName: String = "",
        val color: Color = Color.Black,
        val fontSize: Int = 16,
        val displayMode: Int = 0,
        val repeatType: Int = 0,
        val backgroundParams: BackgroundParams = BackgroundParams(),
        val background: Background? = null,
        val photoOptions: PhotoOptions? = null,
        val photoPath: String? = null,
        val selectPath: String? = null,
        val photoUpdatedAt: Long = 0L,
        val previewVisible: Boolean = true,
        val loading: Boolean = false,
        val noNetwork: Boolean = false,
        val fontState: DownFontZipUseCase.DownloadState = DownFontZipUseCase.DownloadState.Idle,
        val isFinished: Boolean = false,
    ) {
        fun textColor(): Color = color

        fun background(): Background? = background
    }

    /** A placed date widget being edited. */
    data class DateWidget(val id: Long, val style: StyleOption, val size: WidgetSize, val settings: WidgetSettings)

    private val _uiState = MutableStateFlow(PreviewState())
    val uiState: StateFlow<PreviewState> = _uiState.asStateFlow()

    var editingWidget: DateWidget? = null
        private set

    /**
     * MutableStateFlow.update can run block more than once if another update lands in between, so
     * block should only compute a copy.
     */
    fun updateState(block: (PreviewState) -> PreviewState) = _uiState.update(block)

    /**
     * Only style and size change; the title, date and all other fields keep their current values.
     */
    fun initNewWidget(style: DateStyle, size: WidgetSize) = updateState { it.copy(style = style, size = size) }

    /** No date widgets are stored in this build's widget database, so there is none to edit. */
    fun loadWidget(widgetId: Long) {
        editingWidget = null
    }

    /**
     * A new timestamp makes the state unequal to the previous one, so StateFlow emits it even when
     * the photo path is unchanged.
     */
    fun setPhotoUpdatedAt(time: Long) = updateState { it.copy(photoUpdatedAt = time) }

    fun setPreviewVisible(visible: Boolean) = updateState { it.copy(previewVisible = visible) }

    fun onFontDownloadState(state: DownFontZipUseCase.DownloadState) = updateState { it.copy(fontState = state) }

    /**
     * The result is not read; only the flags change, with noNetwork turned on and loading turned
     * off.
     */
    fun showNoNetwork(result: DateResult) = updateState { it.copy(noNetwork = true, loading = false) }

    /**
     * A timeout only ends loading; noNetwork and the date keep their values.
     */
    fun onLoadTimeout(result: DateResult) = updateState { it.copy(loading = false) }

    /**
     * A successful lookup replaces the date and clears both loading and noNetwork, which undoes
     * showNoNetwork.
     */
    fun loadDate(result: DateResult) = updateState { it.copy(targetDate = result.date, loading = false, noNetwork = false) }
}
