/*
 * Turns a HomeTab into its route name and hands that name to the callback.
 */
package fendedor.ios.widget.topwidgets.ui.activity.main

import app.theme.HomeTab

internal class HomeTabRouter(
    private val callback: (String) -> Unit
) : (HomeTab) -> Unit {
    override fun invoke(myTab: HomeTab) {
        val route =
            when (myTab) {
                HomeTab.WIDGET -> "widget_screen"
                HomeTab.THEME -> "theme_screen"
            }
        callback(route)
    }
}
