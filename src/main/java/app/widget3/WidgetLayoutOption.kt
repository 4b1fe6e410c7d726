package app.widget3

import fendedor.ios.widget.topwidgets.R

/**
 * The layouts of the themed Realism3 clock, picked by the key of the theme's render options.
 */
enum class WidgetLayoutOption(val key: String, val layoutId: Int) {
    BleedHeart("bleedheart", R.layout.layout_theme_clock_realism3_small_bleedheart),
    Luffy("luffy", R.layout.layout_theme_clock_realism3_small_luffy),
    Neon("neon", R.layout.layout_theme_clock_realism3_small_neon),
    NightSky("nightsky", R.layout.layout_theme_clock_realism3_small_nightsky),
    Plant("plant", R.layout.layout_theme_clock_realism3_small_plant),
    RedHeart("redheart", R.layout.layout_theme_clock_realism3_small_redheart),
    Translucent("translucent", R.layout.layout_theme_clock_realism3_small_translucent),
    DeepBlue("deepblue", R.layout.layout_theme_clock_realism3_medium_deepblue),
}
