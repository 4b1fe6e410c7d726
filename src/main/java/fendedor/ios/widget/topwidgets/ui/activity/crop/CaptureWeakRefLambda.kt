/*
 * Stores the given CropView in the activity as a WeakReference, so the activity does not keep the
 * view alive.
 */
package fendedor.ios.widget.topwidgets.ui.activity.crop

import cropview.CropView
import java.lang.ref.WeakReference

class CaptureWeakRefLambda(private val activity: CropActivity2) {
    operator fun invoke(cropView: CropView) {
        activity.weakCropView = WeakReference(cropView)
    }
}
