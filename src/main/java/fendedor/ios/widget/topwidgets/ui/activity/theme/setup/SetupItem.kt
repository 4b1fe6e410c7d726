/*
 * Items a user can unlock on the setup screen, each wrapping its wallpaper, icon-list entry or
 * theme widget data.
 */
package fendedor.ios.widget.topwidgets.ui.activity.theme.setup

import app.syneno.ThemeListEntry
import app.syneno.ThemeWidgetItem
import entity.WallpaperEntity

sealed interface SetupItem {
    data class WallpaperItem(val wallpaper: WallpaperEntity) : SetupItem
    data class IconItem(val icon: ThemeListEntry) : SetupItem
    data class WidgetItem(val widget: ThemeWidgetItem) : SetupItem
}
