/*
 * Bottom dialog asking the user to confirm. A yes tap dismisses it and then reports to its
 * FeedbackConfirmListener, while a no tap only dismisses.
 */
package feedback.dialog

import ui.BaseBottomDialog
import android.app.Activity
import android.view.View
import fendedor.ios.widget.topwidgets.R

class FeedbackConfirmDialog(
    activity: Activity,
    private val listener: FeedbackConfirmListener
) : BaseBottomDialog(activity) {

    override fun getLayoutId(): Int {
        return R.layout.dialog_feedback_confirm
    }

    override fun onCreated() {}

    override fun bindViews() {
        // Outside taps cannot close it, so the choice must come from the buttons. A button whose
        // id is missing from the layout is simply left unwired.
        setCanceledOnTouchOutside(false)
        val btnYes: View? = findViewById(R.id.btnYes)
        if (btnYes != null) {
            btnYes.setOnClickListener(ConfirmClickListener(this))
        }
        val btnNo: View? = findViewById(R.id.btnNo)
        if (btnNo != null) {
            btnNo.setOnClickListener(DismissClickListener(this))
        }
    }

    private class ConfirmClickListener(private val dialog: FeedbackConfirmDialog) : View.OnClickListener {
        override fun onClick(view: View?) {
            view.let {
                val listener = dialog.listener
                // dismiss is requested before onConfirm, so the callback runs while the dialog is
                // already closing.
                dialog.dismiss()
                 listener.onConfirm()
            }
        }

    }

    private class DismissClickListener(private val dialog: FeedbackConfirmDialog) : View.OnClickListener {
        override fun onClick(view: View?) {
            view.let {
                dialog.dismiss()
            }
        }

    }

    interface FeedbackConfirmListener {
        fun onConfirm()
    }
}
