/*
 * Chooses a layout resource for a screen-time widget from its size and style.
 */
package widgetlayout

import fendedor.ios.widget.topwidgets.R
import style.ScreenTimeStyle
import widgetsize.WidgetConfig

object LayoutIds {
    /** The row layout of a screen-time widget of a size and style; DIY styles use the transparent rows. */
    object Selector {
        fun select(size: WidgetConfig, style: ScreenTimeStyle): Int = when (size) {
            // Small size lists each style, and the when is an expression, so a new ScreenTimeStyle
            // constant fails compilation here until it gets a layout.
            WidgetConfig.SMALL -> when (style) {
                ScreenTimeStyle.ScreenTime1 -> R.layout.base_stat_widget_small_2
                ScreenTimeStyle.ScreenTime2 -> R.layout.base_stat_widget_small_4
                ScreenTimeStyle.ScreenTime3 -> R.layout.base_stat_widget_small_6
                ScreenTimeStyle.ScreenTime4 -> R.layout.base_stat_widget_small_8
                ScreenTimeStyle.DIYScreenTime1 -> R.layout.base_stat_widget_small_2_transparency
                ScreenTimeStyle.DIYScreenTime2 -> R.layout.base_stat_widget_small_4_transparency
            }
            // Medium and large decide only by the name prefix "DIY": DIYScreenTime1 gets the
            // transparent layout and ScreenTime3 the plain one, so renaming a constant can change
            // its layout.
            WidgetConfig.MEDIUM ->
                if (style.name.startsWith("DIY")) R.layout.base_stat_widget_small_6_transparency else R.layout.base_stat_widget_medium_4
            WidgetConfig.LARGE ->
                if (style.name.startsWith("DIY")) R.layout.base_stat_widget_large_4_transparency else R.layout.base_stat_widget_large_4
        }
    }
}
