/*
 * Wraps a flow of (tabs, cells) pairs so that each pair first writes both lists into the
 * WidgetViewModel's state and then passes only the cell list downstream. Each collection of the
 * mapper collects the upstream once, through a new CellsFlowCollector.
 */
package app.theme

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import widget.WidgetCell
import widget.WidgetTab

class CellsFlowMapper(
    val upstream: Flow<Pair<List<WidgetTab>, List<WidgetCell>>>,
    val viewModel: WidgetViewModel,
) : Flow<List<WidgetCell>> {

    override suspend fun collect(collector: FlowCollector<List<WidgetCell>>) {
        upstream.collect(CellsFlowCollector(collector, viewModel))
    }

    class CellsFlowCollector(
        val downstream: FlowCollector<List<WidgetCell>>,
        val viewModel: WidgetViewModel,
    ) : FlowCollector<Pair<List<WidgetTab>, List<WidgetCell>>> {

        /**
         * The state update comes before the downstream emit, so a collector of the cells already
         * finds the same list in uiState.
         */
        override suspend fun emit(value: Pair<List<WidgetTab>, List<WidgetCell>>) {
            viewModel.uiState.update {
                it.copy(
                    tabs = value.first,
                    cells = value.second
                )
            }
            downstream.emit(value.second)
        }
    }
}
