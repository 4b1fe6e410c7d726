/*
 * Fills a lazy list with one row per section, then a 100 dp spacer. Every row is drawn by
 * MosaicContent, which gets the full sections list, the header, footer and expanded flags, the
 * size filter and both click handlers. ContentTypeLookup supplies each row's content type.
 */
package app.theme

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import widget.enumeration.WidgetSize
import widget.enumeration.WidgetType

class SectionListBuilder(
    private val sections: List<Pair<WidgetType, List<WidgetState>>>,
    private val showHeader: Boolean,
    private val showFooter: Boolean,
    private val expanded: Boolean,
    private val filter: WidgetSize,
    private val onItemClick: (WidgetState) -> Unit,
    private val onItemLongClick: (WidgetState) -> Unit
) : (LazyListScope) -> Unit {
    override fun invoke(lsc: LazyListScope) {
        // The key argument is null, so Compose identifies rows by position, and reordering
        // sections moves remembered row state to whichever section now sits at that index.
        lsc.items(
            sections.size,
            null,
            ContentTypeLookup(sections),
            composableLambdaInstance(-632812321, true,
                MosaicContent(sections, showHeader, showFooter, expanded, filter, onItemClick, onItemLongClick)
            )
        )
        // Added after all section rows, so it always sits below the last section.
        lsc.item(null, null) { Spacer(Modifier.size(100.dp)) }
    }
}
