/*
 * Fills a lazy list with one entry per SetupCell. The same list goes to the key mapper, the
 * content-type mapper and the item renderer, so all three index into identical data. The
 * selection, can-select and more-click callbacks pass unchanged to the renderer.
 */
package fendedor.ios.widget.topwidgets.ui.activity.theme.setup

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import lazylist.ItemContentTypeMapper
import app.syneno.ItemTypeMapper
import app.syneno.ThemeItemsContent
import syneno.ThemeListEntry

class SyneNoLazyListContent(
    private val items: List<SetupCell>,
    private val onIndexSelected: (Int) -> Unit,
    private val context: Context,
    private val canSelect: (ThemeListEntry) -> Boolean,
    private val onSelectItem: (ThemeListEntry) -> Unit,
    private val onMoreClick: (ThemeListEntry) -> Unit
) : Function1<LazyListScope, Unit> {
    override fun invoke(scope: LazyListScope) {
        // The count comes from the same list the mappers receive, so every index from 0 until size
        // is valid for each of them.
        val itemCount = items.size

        val items: List<SetupCell> = items

        scope.items(
            count = itemCount,
            key = ItemTypeMapper(items),
            contentType = ItemContentTypeMapper(items, 1),

            itemContent = ThemeItemsContent(
                items = items,
                onIndexSelected = onIndexSelected,
                context = context,
                canSelect = canSelect,
                onSelectItem = onSelectItem,
                onMoreClick = onMoreClick
            )
        )
    }
}
