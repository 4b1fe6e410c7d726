package ratedialog

import android.view.View

/**
 * Submit closes the dialog. Five stars go to onStarsSelected (the store), fewer to onStageChanged
 * (feedback); onConfirm learns whether the rating was five stars.
 */
class SubmitClickListener(private val dialog: RateDialog) : View.OnClickListener {
    override fun onClick(view: View?) {
        val stage = dialog.stage
        if (stage == 0) return
        dialog.dismiss()
        if (stage == 5) {
            dialog.onStarsSelected?.invoke(stage)
        } else {
            dialog.onStageChanged?.invoke(stage)
        }
        dialog.onConfirm?.invoke(stage == 5)
    }
}
