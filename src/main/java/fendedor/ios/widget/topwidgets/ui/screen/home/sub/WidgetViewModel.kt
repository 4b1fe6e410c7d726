/*
 * Holds state for a tabbed widget catalogue: the tabs, a list of cells and the selected tab index.
 * init reads the tabs once and decides whether the tutorial icon appears.
 */
package fendedor.ios.widget.topwidgets.ui.screen.home.sub

import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import domain.PinWidgetHelper
import domain.WidgetSource
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class WidgetViewModel(
  private val widgetSource: WidgetSource,
  private val pinSupport: PinWidgetHelper
) : BaseViewModel<WidgetViewModel.UiState, Any>() {

  data class UiState(
    val selectedTabIndex: Int = 0,
    val showTutorialIcon: Boolean = false,
    val isShowTutorial: Boolean = false,
    val tabs: List<WidgetTab> = emptyList(),
    val cells: List<WidgetCell> = emptyList(),
  ) {
    /**
     * Keeps only Item cells, each paired with its position in the full cells list, so the indices
     * still count the skipped cells. For example, [other, item, item] yields indices 1 and 2.
     */
    fun indexedCells() = cells.mapIndexedNotNull { index, cell ->
      if (cell is WidgetCell.Item) cell to index else null
    }
  }

  override val events = MutableSharedFlow<Any>()
  override val uiState = MutableStateFlow(UiState())

  init {
    // tabs is a one-time snapshot of widgetSource.tabs.value, so later changes are not picked up.
    // The tutorial icon shows only when pinning is unsupported.
    viewModelScope.launch {
      uiState.update {
        it.copy(
          showTutorialIcon = !pinSupport.isPinSupported(),
          tabs = widgetSource.tabs.value
        )
      }
    }
  }

  /**
   * The index is stored exactly as given, with no check against the size of tabs.
   */
  fun selectTab(index: Int) {
    viewModelScope.launch {
      uiState.update { it.copy(selectedTabIndex = index) }
    }
  }
}
