/*
 * Draws the header row of the setup sheet inside a ConstraintLayout the caller already owns. It
 * places a bold title at the start edge and a 24-unit close button on the opposite side, with both
 * centered vertically. The caller builds an instance with its dismiss callback and invokes it with
 * its ConstraintLayoutScope, so the refs belong to that layout.
 */
package app.chooser

import android.content.Context
import android.view.View
import androidx.compose.foundation.layout.size
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.constraintlayout.compose.ConstraintLayoutScope
import app.ui.dimension.sdp as dpComposable
import app.ui.dimension.ssp as spComposable
import fendedor.ios.widget.topwidgets.R

class SetupHeaderContent(
    val context: Context,
    val onCloseClick: () -> Unit
) {
    @Composable
    operator fun invoke(scope: ConstraintLayoutScope) {
        with(scope) {
            // Both refs are created from the caller's scope on every composition, so the
            // constraints below attach to that same layout's parent.
            val (titleRef, closeRef) = createRefs()
            Text(
                text = stringResource(R.string.setup_header_title),
                modifier = Modifier.constrainAs(titleRef) {
                    start.linkTo(parent.start)
                    centerVerticallyTo(parent)
                },
                fontSize = 20.spComposable,
                fontWeight = FontWeight.Bold,
                letterSpacing = 0.spComposable
            )
            IconButton(
                onClick = { onCloseClick() },
                modifier = Modifier
                    .size(24.dpComposable)
                    .constrainAs(closeRef) {
                        centerVerticallyTo(parent)
                        // Keeps the button on the trailing edge for the current layout direction
                        if (context.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                            absoluteLeft.linkTo(parent.absoluteLeft)
                        } else {
                            absoluteRight.linkTo(parent.absoluteRight)
                        }
                    },
                content = SyneNoSingletons.closeIconSlot
            )
        }
    }
}
