/*
 * Bottom dialog with three buttons. Agree and reject each dismiss the dialog and then call
 * onPositive or onNegative on the listener, while close only dismisses without any callback. It
 * does not change whether an outside touch cancels it.
 */
package feedback.dialog

import ui.BaseBottomDialog
import android.app.Activity
import android.view.View
import fendedor.ios.widget.topwidgets.R

class FeedbackOptionsDialog(
    activity: Activity,
    private val listener: FeedbackOptionsListener
) : BaseBottomDialog(activity) {
    interface FeedbackOptionsListener {
        fun onPositive()
        fun onNegative()
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_feedback_options
    }

    override fun onCreated() {}

    override fun bindViews() {
        // findViewById returns null when the layout lacks the id, and that button then gets no
        // click listener.
        val btnAgreeFeedback: View? = findViewById(R.id.btnAgreeFeedback)
        if (btnAgreeFeedback != null) {
            btnAgreeFeedback.setOnClickListener(PositiveClickListener(this))
        }
        val btnRejectFeedback: View? = findViewById(R.id.btnRejectFeedback)
        if (btnRejectFeedback != null) {
            btnRejectFeedback.setOnClickListener(NegativeClickListener(this))
        }
        val btnClose: View? = findViewById(R.id.btnClose)
        if (btnClose != null) {
            btnClose.setOnClickListener(CloseClickListener(this))
        }
    }

    private class CloseClickListener(private val dialog: FeedbackOptionsDialog) : View.OnClickListener {
        override fun onClick(view: View?) {
            // let without ?. runs the block even when view is null.
            view.let {
                dialog.dismiss()
            }
        }

    }

    private class NegativeClickListener(private val dialog: FeedbackOptionsDialog) : View.OnClickListener {
        override fun onClick(view: View?) {
            view.let {
                val listener = dialog.listener
                dialog.dismiss()
                 listener.onNegative()
            }
        }

    }

    private class PositiveClickListener(private val dialog: FeedbackOptionsDialog) : View.OnClickListener {
        override fun onClick(view: View?) {
            view.let {
                val listener = dialog.listener
                // The listener is read, the dialog dismissed and then onPositive called;
                // onNegative follows the same order.
                dialog.dismiss()
                 listener.onPositive()
            }
        }

    }
}
