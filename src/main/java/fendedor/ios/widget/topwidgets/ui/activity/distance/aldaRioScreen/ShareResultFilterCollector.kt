/*
 * A collector that forwards only ShareResult values to its downstream collector; every other value
 * is discarded and emit returns at once.
 */
package fendedor.ios.widget.topwidgets.ui.activity.distance.aldaRioScreen

import kotlinx.coroutines.flow.FlowCollector

/**
 * 只传递 UiEffect.ShareResult 的收集器
 */
class ShareResultFilterCollector(
    private val downstream: FlowCollector<Any>
) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        when(value) {
            is AldaRioViewModel.UiEffect.ShareResult -> downstream.emit(value)
            else -> {}
        }
    }
}
