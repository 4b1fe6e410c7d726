/*
 * Applies the chosen language to LocaleKeys, the preference store and the context, then calls the
 * completion callback.
 */
package app.widget2

import android.content.Context
import androidx.compose.runtime.MutableState
import language.AppLanguage
import locale.LocaleKeys
import preferences.PreferenceStore

class SaveLanguageAction(
    private val first: Context,
    private val second: () -> Unit,
    private val selection: MutableState<AppLanguage?>
) : () -> Unit {
    override fun invoke() {
        val lang = selection.value
        val context = first

        try {
            LocaleKeys.selectedLanguage = lang
            // commit writes synchronously; a null selection stores the empty-string fallback.
            PreferenceStore.Companion.getInstance(context).preferences.edit()
                .putString("ps_lc", lang?.name ?: "")
                .commit()
            LocaleKeys.applyLanguage(context)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Called even when saving fails, because exceptions are only printed.
        second.invoke()
    }
}
