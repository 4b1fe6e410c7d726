package app.chooser

/**
 * Answers of the wallpaper chooser sheet: which screen(s) the picked wallpaper is set on.
 */
interface ChooserCallback {
    fun onBothSelected()

    fun onLockScreenSelected()

    fun onHomeScreenSelected()
}
