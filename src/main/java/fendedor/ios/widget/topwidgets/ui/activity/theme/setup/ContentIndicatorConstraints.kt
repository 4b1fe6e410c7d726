/*
 * Places an indicator below the layout reference `ref`, centred horizontally in the parent, with a
 * width rule that depends on the current content type. For the Icon type it also ties the
 * indicator's bottom to the icon reference, holding it vertically between the two references.
 */
package fendedor.ios.widget.topwidgets.ui.activity.theme.setup

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import content.ContentType

private class ContentIndicatorConstraints(
    private val ref: ConstrainedLayoutReference,
    private val state: SyneNoViewModel.UiState,
    private val iconRef: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope) {
        with(scope) {

            top.linkTo(ref.bottom)
            centerHorizontallyTo(parent)

            // With the Icon type, the width wraps its content and the bottom links to iconRef's
            // top. With any other type, the width stretches between the horizontal links set by
            // centerHorizontallyTo, and only the top is anchored.
            if (state.contentType == ContentType.Icon) {
                width = Dimension.wrapContent
                bottom.linkTo(iconRef.top)
            } else {
                width = Dimension.fillToConstraints
            }
        }
    }
}
