/*
 * Supplies a lazy list's content as a function object. Invoking it on a LazyListScope adds one
 * header row that gets the location callbacks and the dismiss action. It then adds one row per
 * paged entry, each drawn by a fresh PagedItemRenderer that shares uiState, onSelect, scrollState
 * and title.
 */
package app.permission

import androidx.compose.foundation.lazy.LazyListScope
import app.address.AddressEntity
import app.weather.coroutines.CityWithCoord
import fendedor.ios.widget.topwidgets.ui.activity.weather.AddWeatherViewModel

class ShortcutListContent(
    private val uiState: f3.a_2<AddressEntity>,
    private val showHeader: Boolean,
    private val callbacks: AddWeatherViewModel.LocatingStatus,
    private val scrollState: g0.i_2,
    private val onAdd: () -> Unit,
    private val onSelect: (CityWithCoord) -> Unit,
    private val onDismissRequest: () -> Unit,
    private val title: String,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        scope.item(
            key = null,
            contentType = null,
            content = {
                LocationItemContent(
                    showHeader = showHeader,
                    callbacks = callbacks,
                    scrollState = scrollState,
                    onAdd = onAdd,
                    onSelect = onSelect,
                    onDismissRequest = onDismissRequest
                )
            }
        )

        // The row count comes from casting uiState.d.value to e3.r_2 and calling a(), and the cast
        // throws if the value holds another type. Because keys are null, rows are identified by
        // position, so index 0 here is the first paged entry, not the header.
        scope.items(
            count = (uiState.d.value as e3.r_2).a(),
            key = null,
            itemContent = { index ->
                PagedItemRenderer(
                    uiState = uiState,
                    onSelect = onSelect,
                    scrollState = scrollState,
                    title = title
                ).render(index)
            }
        )
    }
}
