/*
 * Reads state.value at click time, not at construction, and passes that item to onSelect.
 */
package app.theme

import androidx.compose.runtime.State

class SelectedItemCallback(
    private val onSelect: (WidgetOnlyState) -> Unit,
    private val state: State<ScreenSource.ThemesWidgetState>
) : Function0<Unit> {
    override fun invoke() {
        onSelect(state.value.item)
    }
}
