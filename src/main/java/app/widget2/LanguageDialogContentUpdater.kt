package app.widget2

import androidx.compose.runtime.Composable

class LanguageDialogContentUpdater(
    private val flags: Int,
    private val second: () -> Unit,
    private val first: Boolean
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // flags is not passed on: the Compose compiler gives LanguageSettingsContent its changed flags.
        LanguageSettingsContent(second, first)
    }
}
