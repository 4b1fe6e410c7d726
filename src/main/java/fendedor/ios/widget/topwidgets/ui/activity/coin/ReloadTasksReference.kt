/*
 * Wraps the activity's reloadTasks call as a no-argument function value.
 */
package fendedor.ios.widget.topwidgets.ui.activity.coin

class ReloadTasksReference(private val receiver: CoinActivity) : () -> Unit {
    override fun invoke(): Unit = receiver.reloadTasks()
}
