/*
 * Adapts a wallpaper list into a LazyListScope builder. Invoking it with a lazy list's scope
 * registers one lazily composed item per entry. Each item is rendered by ThemeItemContent with the
 * same shared sizing, context and callbacks.
 */
package app.syneno

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.unit.Dp
import entity.WallpaperEntity

/**
 * Content of the theme row: one [ThemeItemContent] per entry of [items].
 */
class ThemeRowContent(
    private val items: List<WallpaperEntity>,
        private val maxHeight: Dp,
        private val context: Context,
        private val onThemeSelected: (Rect) -> Unit,
        private val isSelectedPredicate: (WallpaperEntity) -> Boolean,
        private val onPrimaryAction: (WallpaperEntity) -> Unit,
        private val onSecondaryAction: (WallpaperEntity) -> Unit,
) :
    Function1<LazyListScope, Unit> {
    override fun invoke(lazyListScope: LazyListScope) {
        // Items are identified only by position, with indices from 0 to size − 1; an empty list
        // adds nothing.
        lazyListScope.items(count = items.size) { index ->
            ThemeItemContent(
                index,
                items,
                maxHeight,
                context,
                onThemeSelected,
                isSelectedPredicate,
                onPrimaryAction,
                onSecondaryAction,
            )
        }
    }
}
