/*
 * Zero-argument callback that, when invoked, hands its stored theme widget to the long-press
 * handler.
 */
package app.syneno

import kotlin.jvm.internal.Lambda

internal class ItemLongPressAction(
    private val onLongClick: (ThemeWidget) -> Unit,
    private val item: ThemeWidget,
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        onLongClick(item)
    }
}
