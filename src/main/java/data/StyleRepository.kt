package data

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import preferences.PreferenceStore

/**
 * The widget style the user last chose, kept in the app's settings; refreshFlow reads it into style.
 */
class StyleRepository(private val store: PreferenceStore, private val scope: CoroutineScope) {
    private val _style = MutableStateFlow("")
    val style: StateFlow<String> = _style

    fun getStyle(): String = store.getString(KEY_STYLE, "")

    fun setStyle(style: String) {
        store.putString(KEY_STYLE, style)
        _style.value = style
    }

    fun refreshFlow(): Job = scope.launch { _style.value = getStyle() }

    companion object {
        const val KEY_STYLE = "widget_style"
    }
}
