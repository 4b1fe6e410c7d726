package fendedor.ios.widget.topwidgets.ui.activity.xpanel

import widget.style.XPanelStyle

class UpdateStyleReference(
    val viewModel: AddXPanelViewModel
) : (XPanelStyle) -> Unit {
    /**
     * Unlike the size handler, this sets no isNeed2Save flag here.
     */
    override fun invoke(style: XPanelStyle) {
        viewModel.updateWidgetStyle(style)
    }
}
