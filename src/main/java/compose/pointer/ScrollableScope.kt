package compose.pointer

import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerInputFilter

/**
 * 扩展 [Modifier.Element] 的子接口。
 */
interface ScrollableScope : Modifier.Element {
    /**
     * Exposes this element's PointerInputFilter.
     */
    fun getScrollState(): PointerInputFilter
}
