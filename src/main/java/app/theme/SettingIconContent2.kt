/*
 * Draws a 24 dp settings icon inside a ConstraintLayout scope supplied by the caller and, when
 * visible is true, a small round badge dot attached to it. Both elements get fresh references from
 * that scope, and the dot's constraints point at the icon's reference. WidgetEditorBox builds the
 * scope, measure policy and layout around this class and calls invoke as the layout content.
 */
package app.theme

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import ui.theme.ColorPalette

class SettingIconContent2(
    private val scope: ConstraintLayoutScope,
    // not used by the content
    private val onAddClick: () -> Unit,
    private val visible: Boolean,
) {
    @Composable
    operator fun invoke() {
        with(scope) {
            // References are created from the shared scope on every composition, and the badge is
            // positioned only through iconRef.
            val iconRef = createRef()
            val badgeRef = createRef()
            Icon(
                painter = painterResource(id = R.drawable.ic_setting),
                contentDescription = "Setting Icon",
                modifier = Modifier
                    .size(24.dp)
                    .constrainAs(iconRef, SettingIconConstrainLambda),
                tint = MaterialTheme.colors.onBackground
            )
            // clip runs before background, so the rectangular fill is cut to a circle and gives an
            // 8 dp round dot. The constraint object is remembered with iconRef as its key, so the
            // same instance is reused until that reference changes.
            if (visible) {
                // badge dot at the icon's corner
                Box(
                    modifier = Modifier
                        .size(8.dp)
                        .clip(CircleShape)
                        .background(ColorPalette.badge, RectangleShape)
                        .constrainAs(badgeRef, remember(iconRef) { ConstraintAnchorsLambda(iconRef) })
                )
            }
        }
    }
}
