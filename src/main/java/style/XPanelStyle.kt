package style

import kotlinx.parcelize.Parcelize
import widget.style.StyleOption

/**
 * XPanelStyle styles of the other-version editors; the label is the constant name.
 */
@Parcelize
enum class XPanelStyle : StyleOption {
    XPanelStyle1, XPanelStyle2, XPanelStyle3, XPanelStyle4, XPanelStyle5, XPanelStyle6, XPanelStyle7, DIYXpanel1, DIYXpanel2, DIYXpanel3, DIYXpanel4, DIYXpanel5, DIYXpanel6, DIYXpanel7;

    override fun label(): String = name
}
