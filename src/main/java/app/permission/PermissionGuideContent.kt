/*
 * Lays out the permission guide as a column: a header row with an icon and a back button, a title,
 * a description, then a filled settings button and a plain dismiss button. Each tappable element
 * leads to one callback. The back icon calls onClick through ThrottledClickModifier3. The settings
 * button gets the current context and onResult through settingsClickableModifier. The lower button
 * calls onDismiss through clickDebounce. Every size goes through getDimensionInComposition.
 */
package app.permission

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import android.content.Intent
import fendedor.ios.widget.topwidgets.R
import app.ui.dimension.getDimensionInComposition
import ui.theme.ColorPalette

/**
 * 权限引导内容区域（Compose UI 实现）
 */
@Composable
fun showContent(
    onClick: () -> Unit,
    onResult: (Intent) -> Unit,
    onDismiss: () -> Unit,
) {
    // Read here because the settings button's modifier needs a Context.
    val context = LocalContext.current
    // Horizontal and top padding are 20 each, with no bottom padding; the final spacer supplies
    // the bottom gap.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = getDimensionInComposition(20))
            .padding(top = getDimensionInComposition(20)),
    ) {

        // 顶部：图标与返回按钮
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            // Leading icon; SpaceBetween pushes the back button to the opposite edge of the row.
            Image(
                painter = painterResource(id = R.drawable.icon_permission),
                contentDescription = "Permission Icon",
                modifier = Modifier.size(getDimensionInComposition(72))
            )
            // The back button is clipped to a circle before its throttled click modifier is
            // attached.
            Image(
                painter = painterResource(id = R.drawable.icon_home_back),
                contentDescription = null,
                modifier = Modifier
                    .size(getDimensionInComposition(24))
                    .clip(CircleShape)
                    .ThrottledClickModifier3(onClick)
            )
        }
        // Spacers of 20, 6 and 36 separate the header, title, description and first button.
        Spacer(modifier = Modifier.height(getDimensionInComposition(20)))
        Text(
            text = stringResource(R.string.menu_permission),
            color = ColorPalette.primary,
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold,
        )
        Spacer(modifier = Modifier.height(getDimensionInComposition(6)))
        Text(
            text = stringResource(R.string.permission_desc),
            color = ColorPalette.secondaryText,
            fontSize = 16.sp,
            fontWeight = FontWeight.Normal,
        )
        Spacer(modifier = Modifier.height(getDimensionInComposition(36)))
        // Padding comes before background and the click modifier. The filled rounded shape and its
        // tap area are therefore inset 16 on each side, inside the 56-high full-width box.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(getDimensionInComposition(56))
                .padding(horizontal = getDimensionInComposition(16))
                .background(
                    ColorPalette.primary,
                    RoundedCornerShape(getDimensionInComposition(16))
                )
                .settingsClickableModifier(context, onResult),
            contentAlignment = Alignment.Center,
        ) {
            // Uses onPrimary so the label stays readable on the primary-colored fill.
            Text(
                text = stringResource(R.string.action_set),
                color = ColorPalette.onPrimary,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
            )
        }
        Spacer(modifier = Modifier.height(getDimensionInComposition(8)))
        // This button draws no background, so only its text shows. The rounded clip comes before
        // clickDebounce.
        Box(
            modifier = Modifier
                .height(getDimensionInComposition(56))
                .clip(RoundedCornerShape(getDimensionInComposition(16)))
                .fillMaxWidth()
                .clickDebounce { onDismiss() },
            contentAlignment = Alignment.Center,
        ) {
            Text(
                text = stringResource(R.string.action_not),
                color = ColorPalette.secondaryText,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
            )
        }
        // Trailing 8 gap under the last button, inside the column.
        Spacer(modifier = Modifier.height(getDimensionInComposition(8)))
    }
}
