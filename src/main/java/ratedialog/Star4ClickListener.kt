package ratedialog

import android.view.View

/** Tapping star 4 shows stage 4: 4 yellow star(s) and the matching message. */
class Star4ClickListener(private val dialog: RateDialog) : View.OnClickListener {
    override fun onClick(view: View?) {
        dialog.setStage(4)
    }
}
