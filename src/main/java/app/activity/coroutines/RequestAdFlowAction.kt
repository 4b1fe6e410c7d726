/*
 * When invoked, shows the main activity's consent dialog and passes it the callback stored at
 * construction.
 */
package app.activity.coroutines

import fendedor.ios.widget.topwidgets.ui.activity.main.MainActivity2
import fendedor.ios.widget.topwidgets.ui.activity.main.ShowDialogCallbackF

class RequestAdFlowAction(private val activity: MainActivity2, private val callback: ShowDialogCallbackF) : () -> Unit {
    override operator fun invoke() = MainActivity2.showConsentDialog(activity, callback)
}
