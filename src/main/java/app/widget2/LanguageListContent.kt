/*
 * Fills a lazy list with one row per language entry, all sharing one selection state.
 */
package app.widget2

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import language.AppLanguage
import lists.LanguageKeyFactory

class LanguageListContent(
    private val languages: List<Pair<String, AppLanguage?>>,
    private val second: MutableState<AppLanguage?>
) : (LazyListScope) -> Unit {
    override fun invoke(it: LazyListScope) {
        // No key is passed, so rows are tracked by position; the count equals languages.size,
        // keeping every index valid.
        it.items(
            languages.size,
            null,
            LanguageKeyFactory(languages, 1),
            { index -> LanguageItemContent(languages, second).invoke(this, index) }
        )
    }
}
