/*
 * Shows the language screen for a host, closing through ClosePanelAction and passing
 * host.initialized.
 */
package app.widget2

import androidx.compose.runtime.Composable

@Composable
fun LanguageContentSlot(host: WheelPickerFragment) {
    LanguageSettingsContent(
        onClose = ClosePanelAction(host),
        pageInitialized = host.initialized
    )
}
