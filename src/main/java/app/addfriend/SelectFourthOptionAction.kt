/*
 * Sends onSelect a new ThemePreviewDebugDto with showBlockSuccess true; other fields keep their
 * defaults.
 */
package app.addfriend

internal class SelectFourthOptionAction(
    private val onSelect: (ThemePreviewDebugDto) -> Unit
) : () -> Unit {
    override fun invoke() = onSelect(ThemePreviewDebugDto(showBlockSuccess = true))
}
