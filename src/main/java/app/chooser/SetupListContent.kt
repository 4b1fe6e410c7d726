/*
 * Feeds the filtered icons into a LazyColumn. As a LazyListScope function, it registers one lazy
 * item per entry, and a single shared SetupItemContent draws every row.
 */
package app.chooser

import androidx.compose.foundation.lazy.LazyListScope
import app.syneno.ThemeIcon

class SetupListContent(
    val items: List<ThemeIcon>,
    val onItemClick: (ThemeIcon) -> Unit,
    val query: String
) : Function1<LazyListScope, Unit> {
    override fun invoke(scope: LazyListScope) {
        val itemContent = SetupItemContent(items = items, onItemClick = onItemClick, query = query)
        scope.items(count = items.size) { index ->
            itemContent(index)
        }
    }
}
