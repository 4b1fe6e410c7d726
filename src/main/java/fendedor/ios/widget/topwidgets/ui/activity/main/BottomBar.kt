package fendedor.ios.widget.topwidgets.ui.activity.main

import androidx.compose.material.BottomNavigation
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import app.activity.coroutines.WidgetBottomNavigationBarContent

/**
 * The home's bottom navigation: one item per BottomTab, the one whose route equals selectedRoute
 * shown selected; a tap on another tab passes its route to onSelect.
 */
@Composable
fun BottomBar(selectedRoute: String, onSelect: (String) -> Unit) {
    val scope = rememberCoroutineScope()
    BottomNavigation(backgroundColor = MaterialTheme.colors.background, elevation = androidx.compose.ui.unit.Dp(0f)) {
        with(WidgetBottomNavigationBarContent(selectedRoute, onSelect, scope)) { invoke() }
    }
}
