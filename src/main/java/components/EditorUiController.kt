package components

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/** The icon editor's UI state that the view model does not keep: the open option sheet. */
class EditorUiController {
    var openSheet: String? by mutableStateOf(null)
}
