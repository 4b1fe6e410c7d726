package fendedor.ios.widget.topwidgets.ui.activity.gif

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import preview.PreviewSource
import style.GifStyle
import widget.enumeration.WidgetSize
import widget.style.StyleOption
import widgetmodel.WidgetSettings

/**
 * The GIF editor's state: loading, offline, timed out, failed, or the GIF shown at a size.
 */
class GifViewModel(application: Application) : AndroidViewModel(application) {

    @Serializable
    data class Gif(
        val id: String,
        val name: String,
        val coverUrl: String = "",
        val previewUrl: String = "",
        val smallUrl: String = "",
        val mediumUrl: String = "",
        val largeUrl: String = "",
    )

    data class PreviewItem(val gif: Gif, val size: WidgetSize, val sizeSelected: Boolean)

    data class GifWidget(val id: Long, val style: StyleOption, val size: WidgetSize, val settings: WidgetSettings)

    data object Loading
    data class Offline(val source: PreviewSource)
    data class TimedOut(val source: PreviewSource)
    data object Failed

    val context: Context get() = getApplication()

    private val _state = MutableStateFlow<Any>(Loading)
    val state: StateFlow<Any> = _state.asStateFlow()
    val currentState: Any get() = _state.value

    var existingWidget: GifWidget? = null
        private set

    private var size = WidgetSize.MEDIUM
    val width: Int get() = size.width
    val height: Int get() = size.height

    /** No GIF widgets are stored in this build's widget database, so there is none to edit. */
    fun loadWidget(widgetId: Long, size: WidgetSize) {
        this.size = size
        existingWidget = null
        _state.value = Failed
    }

    /** A preset is a GIF described as JSON; an empty or unreadable description fails. */
    fun loadPreset(size: WidgetSize, style: GifStyle, description: String) {
        this.size = size
        val gif = runCatching { Json.decodeFromString(Gif.serializer(), description) }.getOrNull()
        _state.value = if (gif == null) Failed else PreviewItem(gif.copy(id = gif.id.ifEmpty { style.id }), size, false)
    }

    fun select(size: WidgetSize) {
        val item = currentState as? PreviewItem ?: return
        this.size = size
        _state.value = item.copy(size = size, sizeSelected = true)
    }

    fun showOffline(source: PreviewSource) {
        _state.value = Offline(source)
    }

    fun onTimeout(source: PreviewSource) {
        if (currentState == Loading) _state.value = TimedOut(source)
    }

    /** The GIF list's server is not known to this build, so a load ends failed; a shown GIF stays. */
    fun load(source: PreviewSource) {
        if (currentState !is PreviewItem) _state.value = Failed
    }
}
