package fendedor.ios.widget.topwidgets.ui.activity.icon

import background.BackgroundSelection
import background.BackgroundSource
import background.BackgroundType
import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.ViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import selection.SelectionUpdate
import shortcut.IconShortcut
import state.BackgroundUpdate

/**
 * The custom-icon editor: the icon's name, font and colours, its background (a colour or a cropped
 * photo), and a pin the user asked for that the activity has yet to start.
 */
@HiltViewModel
class CustomIconEditViewModel @Inject constructor() : ViewModel() {

    data class UiState(
        val name: String = "",
        val font: String = "default",
        val textColor: Int = 0xFFFFFFFF.toInt(),
        val colors: List<Int> = listOf(0xFF3F51B5.toInt(), 0xFFE91E63.toInt(), 0xFF009688.toInt(), 0xFF212121.toInt()),
        val customBackground: BackgroundSource.Custom? = null,
        val selection: BackgroundSelection = BackgroundSelection(BackgroundType.COLOR, 0),
        val pendingPin: IconShortcut? = null,
    ) {
        /** The background colour shown (a photo background falls back to the first colour). */
        val backgroundColor: Int
            get() = if (selection.type == BackgroundType.COLOR) colors[selection.index] else colors[0]
    }

    private val state = MutableStateFlow(UiState())
    val uiState: StateFlow<UiState> = state.asStateFlow()

    /** Applies one edit: a new custom background, or a new background selection. */
    fun updateState(update: Any) {
        when (update) {
            is BackgroundUpdate -> state.update {
                it.copy(customBackground = update.background as? BackgroundSource.Custom ?: it.customBackground)
            }
            is SelectionUpdate -> state.update { it.copy(selection = update.selection) }
        }
    }

    fun setName(name: String) {
        state.update { it.copy(name = name) }
    }

    /** "Add to home screen": the activity pins the icon as the state shows it. */
    fun requestPin() {
        state.update {
            it.copy(
                pendingPin = IconShortcut(
                    "custom_icon_${System.currentTimeMillis()}", it.name, null, null,
                    IconShortcut.TextStyle(it.font, it.textColor), it.backgroundColor,
                ),
            )
        }
    }

    fun pinHandled() {
        state.update { it.copy(pendingPin = null) }
    }
}
