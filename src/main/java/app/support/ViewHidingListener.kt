package app.support

import android.view.View
import app.photos.SelectableListAdapter
import fendedor.ios.widget.topwidgets.FeedbackActivity

/**
 * Hint and placeholder are hidden on any selection. Nothing here shows them again.
 */
class ViewHidingListener(private val activity: FeedbackActivity) : SelectableListAdapter.ItemClickListener {
    override fun onItemSelected() {
        activity.binding.hintView.visibility = View.GONE
        activity.binding.placeholderView.visibility = View.GONE
    }
}
