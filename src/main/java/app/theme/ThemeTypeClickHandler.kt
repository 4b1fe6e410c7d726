/*
 * Handles a tap on a theme-type tab index: turns loading on, records the index in the view model,
 * launches selectTab for the matching tab on the given scope, and logs the type name to analytics.
 */
package app.theme

import D.J_2
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.model.list.ThemeType
import app.shortcut.Analytics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.util.Locale

class ThemeTypeClickHandler(
    private val loadingState: MutableState<Boolean>,
    private val themeState: State<ThemeViewModel.UiState>,
    private val viewModel: ThemeViewModel,
    private val scope: CoroutineScope,
    private val store: J_2,
) : (Int) -> Unit {

    override fun invoke(selectedType: Int) {
        // Set before the lookup so the loading flag is already on while selectTab runs in the
        // coroutine.
        loadingState.value = true

        try {
            // getOrNull returns null for an index outside tabs, so an out-of-range index skips
            // both the index update and the launch.
            val selectedTab = themeState.value.tabs.getOrNull(selectedType)
            if (selectedTab != null) {
                viewModel.updateSelectedTabIndex(selectedType)
                scope.launch {
                    selectTab(store, selectedTab, loadingState)
                }
            }
        } catch (e: Exception) {
            // Only an exception thrown in this block clears loading; failures inside the launched
            // coroutine are not caught here.
            loadingState.value = false
        }

        // Name comes from the enum entry at the same index, lowercased with Locale.ROOT so it does
        // not vary by device locale; an entry named ABC logs abc.
        val typeName = ThemeType.entries[selectedType].name.lowercase(Locale.ROOT)
        Analytics.log("theme_type_click", typeName)
    }
}
