/*
 * Hides the feedback screen's hint and placeholder views when an item in the selectable list is
 * selected. Nothing here makes them visible again.
 */
package app.support

import android.view.View
import app.photos.SelectableListAdapter
import fendedor.ios.widget.topwidgets.FeedbackActivity
import fendedor.ios.widget.topwidgets.hintView
import fendedor.ios.widget.topwidgets.placeholderView

class ViewHidingListener(private val activity: FeedbackActivity) : SelectableListAdapter.ItemClickListener {
    override fun onItemSelected() {
        activity.getBinding().hintView.visibility = View.GONE
        activity.getBinding().placeholderView.visibility = View.GONE
    }
}
