package app.theme

import kotlin.jvm.internal.Lambda
import wrappers.OneClickWrapper

class DismissWithCallback(private val map: OneClickWrapper, private val callback: () -> Unit) :
    Lambda<Unit>(0), () -> Unit {
    /**
     * callback goes to OneClickWrapper.perform with map rather than being called directly.
     */
    public override fun invoke() {
        OneClickWrapper.perform(map, callback)
    }
}
