package ratedialog

import android.view.View

/** Tapping star 3 shows stage 3: 3 yellow star(s) and the matching message. */
class Star3ClickListener(private val dialog: RateDialog) : View.OnClickListener {
    override fun onClick(view: View?) {
        dialog.setStage(3)
    }
}
