/*
 * Sends onSelect a new ThemePreviewDebugDto with showDownloadingWarning true; other fields keep
 * their defaults.
 */
package app.addfriend

internal class SelectSecondOptionAction(
    private val onSelect: (ThemePreviewDebugDto) -> Unit
) : () -> Unit {
    override fun invoke() = onSelect(ThemePreviewDebugDto(showDownloadingWarning = true))
}
