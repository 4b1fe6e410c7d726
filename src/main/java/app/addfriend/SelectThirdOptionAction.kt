/*
 * Sends onSelect a new ThemePreviewDebugDto with showDownloadFailed true; other fields keep their
 * defaults.
 */
package app.addfriend

internal class SelectThirdOptionAction(
    private val onSelect: (ThemePreviewDebugDto) -> Unit
) : () -> Unit {
    override fun invoke() = onSelect(ThemePreviewDebugDto(showDownloadFailed = true))
}
