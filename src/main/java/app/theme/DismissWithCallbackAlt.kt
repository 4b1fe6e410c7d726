package app.theme

import kotlin.jvm.internal.Lambda
import wrappers.OneClickWrapper

class DismissWithCallbackAlt(
    private val map: OneClickWrapper,
    private val callback: () -> Unit
) : Lambda<Unit>(0), () -> Unit {
    /**
     * As in DismissWithCallback, callback runs through OneClickWrapper.perform with map.
     */
    public override fun invoke() {
        OneClickWrapper.perform(map, callback)
    }
}
