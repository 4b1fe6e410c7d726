/*
 * A callable that does nothing, for places that need a no-argument action.
 */
package fendedor.ios.widget.topwidgets.ui.activity.weather

/**
 * 空操作的Lambda
 * 表示不执行任何操作
 */
class NoOpAction : () -> Unit {
    override fun invoke() {
        // 空操作
    }
}
