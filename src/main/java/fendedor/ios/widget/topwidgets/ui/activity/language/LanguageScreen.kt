package fendedor.ios.widget.topwidgets.ui.activity.language

import androidx.compose.runtime.Composable
import app.widget2.LanguageSettingsContent

/** The language list with its confirm button; confirming saves the choice and closes the screen. */
@Composable
fun LanguageScreen(activity: LanguageActivity) {
    LanguageSettingsContent(onClose = { activity.finish() }, pageInitialized = true)
}
