/*
 * Inflates the medium distance layout and wraps it in its view binding, in the three-argument
 * shape that AndroidViewBinding expects for a factory.
 */
package app.widget.distance

import android.view.LayoutInflater
import android.view.ViewGroup
import fendedor.ios.widget.topwidgets.R
import fendedor.ios.widget.topwidgets.databinding.LayoutWidgetLocationMediumBinding

object LocationMediumInflater : (LayoutInflater, ViewGroup, Boolean) -> LayoutWidgetLocationMediumBinding {
    override fun invoke(
        p1: LayoutInflater,
        p2: ViewGroup,
        p3: Boolean
    ): LayoutWidgetLocationMediumBinding {
        // The view is inflated unattached and joins the parent only when the flag asks for it.
        val root = p1.inflate(R.layout.layout_widget_location_medium, p2, false)
        if (p3) {
            p2.addView(root)
        }
        return LayoutWidgetLocationMediumBinding.bind(root)
    }

}
