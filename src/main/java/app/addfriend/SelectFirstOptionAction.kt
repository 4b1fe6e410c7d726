/*
 * Sends onSelect a new ThemePreviewDebugDto with showGuideForNewbie true; other fields keep their
 * defaults.
 */
package app.addfriend

internal class SelectFirstOptionAction(
    private val onSelect: (ThemePreviewDebugDto) -> Unit
) : () -> Unit {
    override fun invoke() = onSelect(ThemePreviewDebugDto(showGuideForNewbie = true))
}
