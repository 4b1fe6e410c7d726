package app.widget2

import androidx.compose.runtime.Composer

class LanguageDialogContentUpdater(
    private val flags: Int,
    private val second: () -> Unit,
    private val first: Boolean
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Passes flags with bit 0 set; the changed argument is ignored.
        LanguageSettingsKt.LanguageSettingsContent(Ec.y_2.b(flags or 1), composer, second, first)
    }
}
