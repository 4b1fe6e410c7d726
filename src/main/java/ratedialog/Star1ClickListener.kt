package ratedialog

import android.view.View

/** Tapping star 1 shows stage 1: 1 yellow star(s) and the matching message. */
class Star1ClickListener(private val dialog: RateDialog) : View.OnClickListener {
    override fun onClick(view: View?) {
        dialog.setStage(1)
    }
}
