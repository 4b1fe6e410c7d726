/*
 * Accepts a PhotoItem and leaves all state unchanged.
 */
package fendedor.ios.widget.topwidgets.ui.activity.photo

import model.PhotoItem

object ItemChosenLambda : (PhotoItem) -> Unit {
    override fun invoke(p1: PhotoItem) {
        // Do nothing
    }
}
