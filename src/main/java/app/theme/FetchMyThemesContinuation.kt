/*
 * Stores freshly fetched themes in UI state and recomputes delete mode and the empty-view flag.
 */
package app.theme

import kotlinx.coroutines.flow.update
import themedto.ThemeLiteDto

// 中文注释: fetchMyThemes 的 suspend 续延。
internal fun MyViewModel.fetchMyThemesContinuation(result: List<ThemeLiteDto>) {
    // Example: on the THEMES tab with an empty result, deleteMode turns false and showEmptyView
    // turns true.
    _uiState.update { state ->
        state.copy(
            myThemes = result,
            deleteMode = state.deleteMode && state.myTab == MyTab.THEMES && result.isNotEmpty(),
            showEmptyView = (state.myTab == MyTab.THEMES && result.isEmpty()) ||
                    (state.myTab == MyTab.WIDGETS && state.myWidgets.isEmpty())
        )
    }
}
