package app.permission

import ui.theme.ColorPalette

/** Background of the steps box in [PermissionTips]: the palette's light grey. */
internal val ColorPalette.tipsBackground
    get() = ColorPalette.onBackground

/** Grey of secondary text (subtitles, "maybe later"). */
internal val ColorPalette.secondaryText
    get() = ColorPalette.onSurface
