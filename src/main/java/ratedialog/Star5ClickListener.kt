package ratedialog

import android.view.View

/** Tapping star 5 shows stage 5: 5 yellow star(s) and the matching message. */
class Star5ClickListener(private val dialog: RateDialog) : View.OnClickListener {
    override fun onClick(view: View?) {
        dialog.setStage(5)
    }
}
