/*
 * Callback that accepts a WidgetSize and ignores it.
 */
package xpanel.bluetooth

import widget.enumeration.WidgetSize

internal data object NoOpConsumer: (WidgetSize) -> Unit {
    override fun invoke(it: WidgetSize) {}
}
