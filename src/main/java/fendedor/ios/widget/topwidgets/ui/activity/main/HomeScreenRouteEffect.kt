/*
 * Reports the route to onTabChanged on each call. It then launches a view-model-scope coroutine
 * that stores the route as the current route.
 */
package fendedor.ios.widget.topwidgets.ui.activity.main

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class HomeScreenRouteEffect(
    private val onTabChanged: (String) -> Unit,
    private val route: String,
    private val vm: HomeViewModel
) {
    operator fun invoke() {
        onTabChanged(route)
        vm.viewModelScope.launch { vm.updateCurrentRoute(route) }
    }
}
