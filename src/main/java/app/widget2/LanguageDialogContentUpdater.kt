package app.widget2

import androidx.compose.runtime.Composable

class LanguageDialogContentUpdater(
    private val flags: Int,
    private val second: () -> Unit,
    private val first: Boolean
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // flags held the compiled form's changed flags; the Compose compiler passes them now.
        LanguageSettingsContent(second, first)
    }
}
