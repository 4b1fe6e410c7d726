/*
 * Five display flags defaulting to false; each DebugStatusItems button sets exactly one.
 */
package app.addfriend

data class ThemePreviewDebugDto(
    val showGuideForNewbie: Boolean = false,
    val showDownloadingWarning: Boolean = false,
    val showDownloadFailed: Boolean = false,
    val showBlockSuccess: Boolean = false,
    val showReportSuccess: Boolean = false
)
