package app.permission

import ui.theme.ColorPalette

/** Background of the steps box in [PermissionTips]: the palette's light grey. */
internal val ColorPalette.tipsBackground
    get() = ColorPalette.onBackground
