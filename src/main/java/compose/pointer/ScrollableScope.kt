package compose.pointer

import androidx.compose.ui.Modifier

/**
 * 扩展 [Modifier.Element] 的子接口。
 */
interface ScrollableScope : Modifier.Element {
    /**
     * Exposes this element's PointerInput.Filter.
     */
    fun getScrollState(): PointerInput.Filter
}
