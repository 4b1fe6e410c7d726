/*
 * Takes a PhotoItem and discards it without side effects.
 */
package fendedor.ios.widget.topwidgets.ui.activity.photo

import model.PhotoItem

object ItemIgnoringLambda : (PhotoItem) -> Unit {
    override fun invoke(p1: PhotoItem) {
        // Do nothing
    }
}
