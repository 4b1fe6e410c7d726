/*
 * Hands a widget type, size and style action to OneClickWrapper with throttle set false.
 */
package app.theme

import click.OneClickWrapper
import widget.enumeration.WidgetSize
import widget.enumeration.WidgetType
import widget.style.StyleOption

internal class TrackedActionDispatcher(
    private val tracker: OneClickWrapper,
    private val action: (WidgetType, WidgetSize, StyleOption) -> Unit
) {
    operator fun invoke(a: WidgetType, b: WidgetSize, c: StyleOption) {
        // Binds the arguments so the wrapper gets a no-argument lambda.
        val invoker = TrackedActionInvoker(action, a, b, c)
        tracker.wrap(action = { invoker.invoke() }, throttle = false)
    }
}
