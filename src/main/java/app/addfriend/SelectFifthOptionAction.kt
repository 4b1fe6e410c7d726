/*
 * Sends onSelect a new ThemePreviewDebugDto with showReportSuccess true; other fields keep their
 * defaults.
 */
package app.addfriend

internal class SelectFifthOptionAction(
    private val onSelect: (ThemePreviewDebugDto) -> Unit
) : () -> Unit {
    override fun invoke() = onSelect(ThemePreviewDebugDto(showReportSuccess = true))
}
