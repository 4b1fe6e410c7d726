/*
 * Wraps a callable reference whose invoke casts the stored receiver to AddWeatherActivity and
 * calls its refresh.
 */
package fendedor.ios.widget.topwidgets.ui.activity.weather

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * 刷新Activity的函数引用
 * 调用Activity的refresh方法
 */
class ActivityRefreshReference(
    arity: Int,
    receiver: Any?,
    owner: Class<*>?,
    name: String,
    signature: String,
    flags: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), () -> Unit {
    /**
     * A receiver of any other type makes this cast throw ClassCastException.
     */
    override fun invoke() {
        (receiver as AddWeatherActivity).refresh()
    }
}
