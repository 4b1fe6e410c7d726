/*
 * Zero-argument callback that, when invoked, hands its stored theme widget to the select handler.
 */
package app.syneno

import kotlin.jvm.internal.Lambda

internal class ItemSelectAction(
    private val onClick: (ThemeWidget) -> Unit,
    private val item: ThemeWidget,
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        onClick(item)
    }
}
