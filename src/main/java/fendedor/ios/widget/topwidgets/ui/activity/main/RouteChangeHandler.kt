/*
 * Handles bottom-bar tab taps. It forwards the new route to onRouteChanged, then sends analytics:
 * a "theme_show" event tagged with the screen source for themes, and a click event for the other
 * tabs.
 */
package fendedor.ios.widget.topwidgets.ui.activity.main

import app.activity.coroutines.BottomTab
import analytics.Analytics

internal class RouteChangeHandler(
    private val screenSource: String,
    private val onRouteChanged: (String) -> Unit
) :
    (String) -> Unit {

    override fun invoke(newRoute: String) {
        onRouteChanged(newRoute)

        if (newRoute == BottomTab.ROUTE_THEMES) {
            Analytics.send("theme_show", "click_$screenSource")
        }

        // first throws if no tab has this route, and by then the callback has already run. The
        // themes tab maps to an empty name, which is skipped below.
        val event: String =
            BottomTab.entries.first { it.route == newRoute }

                .let {
                    when (it) {
                        BottomTab.WIDGETS -> "home_widgets_click"
                        BottomTab.THEMES -> ""
                        BottomTab.MY -> "home_my_click"
                    }
                }

        if (event.isNotEmpty()) { Analytics.send(event, null) }
    }
}
