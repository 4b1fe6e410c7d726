/*
 * Sets the vertical anchoring and width of a tab indicator from the current content type. Icon:
 * the bottom links to the parent bottom, using selectedIndex as a pixel margin, and the width
 * fills. Wallpaper: the top links below iconRef and the width fills. Widget: the top links below
 * iconRef, the bottom links to the parent bottom, and the width wraps.
 */
package fendedor.ios.widget.topwidgets.ui.activity.theme.setup

import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.unit.Density
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import content.ContentType

private class TabIndicatorConstraints(
    private val state: SyneNoViewModel.UiState,
    private val density: Density,
    private val iconRef: ConstrainedLayoutReference,
    private val selectedIndex: MutableIntState
) : (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope) {
        with(scope) {

            // Int.toDp divides the pixel count by the density. For example, selectedIndex 30 at
            // density 2.0 gives a bottom margin of 15 dp.
            if (state.contentType == ContentType.Icon) {
                bottom.linkTo(
                    parent.bottom,
                    with(density) { selectedIndex.intValue.toDp() }
                )
            } else {
                top.linkTo(iconRef.bottom)
            }

            // This check is separate from the one above. For Widget it adds a bottom link, so the
            // indicator sits between iconRef and the parent bottom.
            if (state.contentType == ContentType.Widget) {
                width = Dimension.wrapContent
                bottom.linkTo(parent.bottom)
            } else {
                width = Dimension.fillToConstraints
            }

            centerHorizontallyTo(parent)
        }
    }
}
