/*
 * Lays out the shortcut-permission prompt in a ConstraintLayout: an icon with a close button in
 * the top-end corner, a bold title, a description from the given WidgetKind, and two full-width
 * buttons. Elements stack top to bottom, each tied to the bottom of the one above. The close,
 * allow and later controls each forward to their own callback through clickDebounce, so the screen
 * holds no state and the caller decides what each action does.
 */
package app.permission

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import app.permission.WidgetKind
import app.ui.dimension.sdp
import app.ui.image.AppImage
import app.ui.text.styledAnnotatedString
import ui.theme.ColorPalette

/**
 * 현재 권한 화면
 */
@Composable
fun ShortcutPermissionContent(
    shortcutType: WidgetKind,
    onCloseClicked: () -> Unit,
    onMaybeLaterClicked: () -> Unit,
    onAllowClicked: () -> Unit,
) {
    // Width fills the parent, while height wraps the stacked content and is closed off by the last
    // button's bottom link.
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 20.sdp, end = 20.sdp, top = 20.sdp)
    ) {
        // There are six refs, one per child, and each is bound exactly once through constrainAs
        // below.
        val (iconRef, cancelBtnRef, titleRef, subtitleRef, okBtnRef, maybeLaterRef) = createRefs()

        AppImage(
            R.drawable.ic_permission_shortcuts,
            contentDescription = "ic_permission_shortcuts",
            modifier = Modifier
                .size(72.dp)
                .constrainAs(iconRef, ConstrainIconStart)
        )

        // This 300 ms click lock is separate from the buttons' locks, since each clickDebounce
        // call remembers its own flag.
        AppImage(
            R.drawable.ic_close_btn,
            contentDescription = "ic_close_btn",
            modifier = Modifier
                .size(22.dp)
                .clickDebounce { onCloseClicked.invoke() }
                .constrainAs(cancelBtnRef, ConstrainIconCentered)
        )

        Text(
            text = stringResource(R.string.grant_shortcuts_permission_title),
            color = Color.Black,
            fontWeight = FontWeight.Bold,
            fontSize = 20.sp,
            modifier = Modifier.constrainAs(titleRef) {
                start.linkTo(parent.start)
                top.linkTo(iconRef.bottom, 20.dp)
            }
        )

        // Only the subtitle varies with the widget kind; the title and button labels are fixed
        // string resources.
        Text(
            text = styledAnnotatedString(shortcutType.description),
            color = ColorPalette.secondaryText,
            fontWeight = FontWeight.Normal,
            fontSize = 16.sp,
            modifier = Modifier.constrainAs(subtitleRef) {
                start.linkTo(parent.start)
                top.linkTo(titleRef.bottom, 6.dp)
            }
        )

        // The clip comes before clickDebounce, so the press ripple stays inside the 16-unit
        // rounded corners.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(56.sdp)
                .clip(RoundedCornerShape(16.sdp))
                .background(Color.Black, RoundedCornerShape(16.sdp))
                .clickDebounce { onAllowClicked.invoke() }
                .constrainAs(okBtnRef) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    // A larger 36 dp gap separates the text block from the pair of buttons.
                    top.linkTo(subtitleRef.bottom, 36.dp)
                },
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = stringResource(R.string.ok_lets_go),
                color = Color.White,
                fontWeight = FontWeight.Bold,
                fontSize = 18.sp
            )
        }

        // Here the background is drawn before the clip, but the clip still comes ahead of
        // clickDebounce and bounds its ripple the same way.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(56.sdp)
                .background(Color.White, RoundedCornerShape(16.sdp))
                .clip(RoundedCornerShape(16.sdp))
                .clickDebounce { onMaybeLaterClicked.invoke() }
                .constrainAs(maybeLaterRef) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    top.linkTo(okBtnRef.bottom, 8.dp)
                    // This bottom link ends the vertical chain: icon, 20 dp, title, 6 dp,
                    // subtitle, 36 dp, allow button, 8 dp, this button, 24 dp, then the parent's
                    // bottom.
                    bottom.linkTo(parent.bottom, 24.dp)
                },
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = stringResource(R.string.maybe_later),
                color = ColorPalette.secondaryText,
                fontWeight = FontWeight.Bold,
                fontSize = 18.sp,
            )
        }
    }
}
