package app.theme

/**
 * One shared instance keeps the default argument identical across calls. The selected tab is
 * ignored.
 */
object NoOpThemeAction : (ThemeActionClickHandler) -> Unit {
    override fun invoke(it: ThemeActionClickHandler) {
        // no-op
    }
}
