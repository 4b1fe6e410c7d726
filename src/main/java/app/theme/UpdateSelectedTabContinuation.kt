package app.theme

import kotlinx.coroutines.flow.update

// 中文注释: updateSelectedTabIndex 的 suspend 续延。
internal fun WidgetViewModel.updateSelectedTabIndexContinuation(index: Int) {
    // Only the selected tab index changes; copy carries over every other field.
    _uiState.update { it.copy(selectedTabIndex = index) }
}
