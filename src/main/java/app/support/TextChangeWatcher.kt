/*
 * Rechecks whether the feedback form can be submitted after each edit of the watched text. The
 * before-change and on-change callbacks do nothing.
 */
package app.support

import android.text.Editable
import android.text.TextWatcher
import fendedor.ios.widget.topwidgets.FeedbackActivity

class TextChangeWatcher(private val activity: FeedbackActivity) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        activity.updateSubmitState()
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
}
