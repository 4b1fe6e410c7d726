/*
 * Inflates the medium close-together layout and wraps it in its view binding, in the
 * three-argument shape that AndroidViewBinding expects for a factory.
 */
package app.widget.distance

import android.view.LayoutInflater
import android.view.ViewGroup
import fendedor.ios.widget.topwidgets.R
import fendedor.ios.widget.topwidgets.databinding.LayoutWidgetLocationTogetherMediumBinding

object TogetherMediumInflater : (LayoutInflater, ViewGroup, Boolean) -> LayoutWidgetLocationTogetherMediumBinding {
    override fun invoke(
        p1: LayoutInflater,
        p2: ViewGroup,
        p3: Boolean
    ): LayoutWidgetLocationTogetherMediumBinding {
        // The view is inflated unattached and is added to the parent only when the attach flag is
        // true.
        val root = p1.inflate(R.layout.layout_widget_location_together_medium, p2, false)
        if (p3) {
            p2.addView(root)
        }
        return LayoutWidgetLocationTogetherMediumBinding.bind(root)
    }

}
