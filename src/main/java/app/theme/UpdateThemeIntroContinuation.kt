/*
 * Sets the dialog flag in UI state and, on hiding, clears a stored boolean preference.
 */
package app.theme

import kotlinx.coroutines.flow.update
import preferences.PreferenceStore

// 中文注释: updateThemeIntroDialogVisibility 的 suspend 续延。
internal fun WidgetViewModel.updateThemeIntroDialogVisibilityContinuation(show: Boolean) {
    _uiState.update { it.copy(isShowDebugDialog = show) }
    if (!show) {
        val prefs = storage.prefs
        // The default is true, and false is written only while the value is still true, so later
        // hides skip the write.
        if (prefs.getBoolean("v1_usp_ifet", true)) {
            PreferenceStore.putBoolean(prefs, "v1_usp_ifet", false)
        }
    }
}
