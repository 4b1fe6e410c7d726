package fendedor.ios.widget.topwidgets.ui.activity.theme.setupsuccess

/** What the theme setup just installed: its widgets, its icons or its wallpaper. */
sealed interface SyneNoState {
    data object Widget : SyneNoState
    data object Icon : SyneNoState
    data object Wallpaper : SyneNoState
}
