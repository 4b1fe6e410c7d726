package app.activity.coroutines

import fendedor.ios.widget.topwidgets.R

/**
 * The three tabs of the home's bottom bar, in display order. The routes are the ones HomeViewModel
 * saves and restores ("widget_screen", "theme_screen", "my_screen").
 */
enum class BottomTab(
    val route: String,
    val labelRes: Int,
    val selectedIconRes: Int,
    val unselectedIconRes: Int,
    val animationRes: Int,
) {
    WIDGETS(ROUTE_WIDGETS_, R.string.tab_widgets, R.drawable.ic_home_tab_widgets, R.drawable.ic_home_tab_widgets, R.raw.home_tab_tap),
    THEMES(ROUTE_THEMES_, R.string.tab_themes, R.drawable.ic_home_tab_themes, R.drawable.ic_home_tab_themes, R.raw.home_tab_tap),
    MY(ROUTE_MY_, R.string.home_tab_my, R.drawable.ic_home_tab_my, R.drawable.ic_home_tab_my, R.raw.home_tab_tap);

    companion object {
        const val ROUTE_WIDGETS = "widget_screen"
        const val ROUTE_THEMES = "theme_screen"
        const val ROUTE_MY = "my_screen"

        /** Every tab in bar order. */
        val ALL: List<BottomTab> get() = entries
    }
}

// Enum constructors cannot read the companion's constants, so the routes are repeated here.
private const val ROUTE_WIDGETS_ = "widget_screen"
private const val ROUTE_THEMES_ = "theme_screen"
private const val ROUTE_MY_ = "my_screen"
