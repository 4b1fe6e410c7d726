/*
 * Function object that, applied to a LazyListScope, adds one list item showing DebugListItems with
 * its stored onChange and debugInfo.
 */
package app.addfriend

import androidx.compose.foundation.lazy.LazyListScope

internal class DebugListContent(
    private val onChange: (DistanceDebugDto) -> Unit,
    private val debugInfo: DistanceDebugDto
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) = with(scope) {
        item { DebugListItems(onChange, debugInfo) }
    }
}
