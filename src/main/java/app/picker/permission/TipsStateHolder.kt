/*
 * Keeps widget and icon shortcut popup dialogs, both without a listener, as exposed Lazy
 * delegates, so callers read value to get each dialog.
 */
package app.picker.permission

import app.permission.ShortcutPopupDialog
import app.permission.WidgetKind

class TipsStateHolder {
    // 首次访问时才创建
    val widgetTips =
        lazy {
            ShortcutPopupDialog(
                listener = null,
                shortcutType = WidgetKind.WIDGET
            )
        }
    val iconTips =
        lazy {
            ShortcutPopupDialog(
                listener = null,
                shortcutType = WidgetKind.ICON
            )
        }
}
