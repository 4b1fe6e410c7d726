/*
 * Inflates the small distance layout and wraps it in its view binding, in the three-argument shape
 * that AndroidViewBinding expects for a factory.
 */
package app.widget.distance

import android.view.LayoutInflater
import android.view.ViewGroup
import fendedor.ios.widget.topwidgets.R
import fendedor.ios.widget.topwidgets.databinding.LayoutWidgetLocationSmallBinding

object LocationSmallInflater : (LayoutInflater, ViewGroup, Boolean) -> LayoutWidgetLocationSmallBinding {
    override fun invoke(
        p1: LayoutInflater,
        p2: ViewGroup,
        p3: Boolean
    ): LayoutWidgetLocationSmallBinding {
        // The view is inflated unattached and joins the parent only when the flag asks for it.
        val root = p1.inflate(R.layout.layout_widget_location_small, p2, false)
        if (p3) {
            p2.addView(root)
        }
        return LayoutWidgetLocationSmallBinding.bind(root)
    }

}
