package ratedialog

import android.view.View

/** Tapping star 2 shows stage 2: 2 yellow star(s) and the matching message. */
class Star2ClickListener(private val dialog: RateDialog) : View.OnClickListener {
    override fun onClick(view: View?) {
        dialog.setStage(2)
    }
}
