package app.theme

import kotlin.jvm.internal.Lambda
import click.OneClickWrapper

class DismissWithCallback(private val map: OneClickWrapper, private val callback: () -> Unit) :
    Lambda<Unit>(0), () -> Unit {
    /**
     * callback goes through the map gate (throttled) rather than being called directly.
     */
    public override fun invoke() {
        map.wrap(callback, true)
    }
}
