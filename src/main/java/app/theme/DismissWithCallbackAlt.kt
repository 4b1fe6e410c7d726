package app.theme

import kotlin.jvm.internal.Lambda
import click.OneClickWrapper

class DismissWithCallbackAlt(
    private val map: OneClickWrapper,
    private val callback: () -> Unit
) : Lambda<Unit>(0), () -> Unit {
    /**
     * As in DismissWithCallback, callback runs through the map gate.
     */
    public override fun invoke() {
        map.wrap(callback, true)
    }
}
