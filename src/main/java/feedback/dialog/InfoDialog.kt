/*
 * Bottom information dialog with a single OK button that dismisses it. Every dismissal goes
 * through a dismiss listener to the optional DismissListener. The companion's create builds the
 * dialog without showing it, while show builds it and calls showDialog from the base class.
 */
package feedback.dialog

import ui.BaseBottomDialog
import android.app.Activity
import android.content.DialogInterface
import android.view.View
import fendedor.ios.widget.topwidgets.R

class InfoDialog(
    activity: Activity,
    private val listener: DismissListener?
) : BaseBottomDialog(activity) {

    interface DismissListener {
        fun onDismiss()
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_feedback_info
    }

    override fun onCreated() {}

    override fun bindViews() {
        // An outside tap does not close it, so it closes through OK or the other dismiss paths the
        // base dialog allows.
        setCanceledOnTouchOutside(false)
        val btnOk: View? = findViewById(R.id.btnOk)
        if (btnOk != null) {
            btnOk.setOnClickListener(CloseClickListener(this))
        }
        // Because this is registered in bindViews, onDismiss fires for every dismissal, not just
        // for the OK tap.
        this.setOnDismissListener(DismissCallback(this))
    }

    private class CloseClickListener(private val dialog: InfoDialog) : View.OnClickListener {
        override fun onClick(view: View?) {
            view.let {
                dialog.dismiss()
            }
        }

    }

    private class DismissCallback(private val dialog: InfoDialog) : DialogInterface.OnDismissListener {
        override fun onDismiss(dialogInterface: DialogInterface?) {
            dialogInterface.let {
                dialog.invokeListener()
            }
        }

    }

    /**
     * With a null listener, dismissal does nothing beyond closing the dialog.
     */
    private fun invokeListener() {
        val l = listener
        if (l != null) {
            l.onDismiss()
        }
    }

    /** Builds the dialog; show() displays it. */
    object Factory {
        fun create(activity: Activity, listener: DismissListener?): InfoDialog = InfoDialog(activity, listener)
    }

    companion object {
        const val DEFAULT_VALUE = 0

        /**
         * Delegates to Factory, so both creation paths build the dialog the same way.
         */
        fun create(activity: Activity, listener: DismissListener?): InfoDialog = Factory.create(activity, listener)

        fun show(activity: Activity, listener: DismissListener?): InfoDialog {
            return InfoDialog(activity, listener).also {
                it.showDialog()
            }
        }
    }
}
