package fendedor.ios.widget.topwidgets.ui.activity.xpanel

import fendedor.ios.widget.topwidgets.ui.screen.xpanel.AddXPanelViewModel
import widget.style.XPanelStyle

class UpdateStyleReference(
    val viewModel: AddXPanelViewModel
) : (XPanelStyle) -> Unit {
    /**
     * Unlike the size handler, this sets no isWidgetSizeChanged flag here.
     */
    override fun invoke(style: XPanelStyle) {
        viewModel.updateWidgetStyle(style)
    }
}
