/*
 * Wraps the activity's onActionClick as a no-argument function value.
 */
package fendedor.ios.widget.topwidgets.ui.activity.theme.setup

class ActivityRefFunction(
    private val activity: SyneNoActivity
) : () -> Unit {
    override fun invoke() {
        activity.onActionClick()
    }
}
