/*
 * Lays out the body of the action sheet: a header row with an image and a tappable tip chip, then
 * a bold title with the app name formatted into it, a grey description, and two full-width 56dp
 * buttons. Each of the three tappable areas forwards taps through throttleFirstClick to one of the
 * three callbacks. The caller therefore decides what refresh, dismiss and retry do;
 * ActionSheetDialog passes closing the sheet as onDismiss.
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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ui.theme.ColorPalette

/**
 * Holds no state of its own. All behaviour comes from the three lambdas, which are handed to click
 * modifiers rather than called during composition.
 */
@Composable
fun SheetContent(onRefresh: () -> Unit, onDismiss: () -> Unit, onRetry: () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 20.dp, top = 24.dp, end = 20.dp, bottom = 24.dp)
    ) {
        // SpaceEvenly splits the leftover width equally before, between and after the image and
        // the chip.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceEvenly
        ) {
            Image(
                painter = painterResource(base.R.drawable.bg_mine_bottomsheet),
                contentDescription = "Folder Icon",
                modifier = Modifier.size(72.dp)
            )
            // clip follows background, which already carries its own 8dp shape, so clip shapes
            // only the later modifiers. padding comes last, inside the click modifier, so taps on
            // the padding also count.
            Box(
                modifier = Modifier
                    .background(ColorPalette.chipBackground, RoundedCornerShape(8.dp))
                    .clip(RoundedCornerShape(8.dp))
                    .throttleFirstClick { onRefresh() }
                    .padding(horizontal = 8.dp, vertical = 5.dp),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = stringResource(base.R.string.initial_iosjk_guidepage_tip),
                    color = ColorPalette.secondaryText,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Bold
                )
            }
        }
        Spacer(modifier = Modifier.height(20.dp))
        // The title resource takes the app name as its format argument, resolved through a nested
        // stringResource call.
        Text(
            text = stringResource(base.R.string.express_iosjk_betapermission_tip03, stringResource(base.R.string.app_name)),
            color = Color.Black,
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold
        )
        Spacer(modifier = Modifier.height(12.dp))
        Text(
            text = stringResource(base.R.string.express_iosjk_authorizationpopup_tip02),
            color = ColorPalette.secondaryText,
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium
        )
        Spacer(modifier = Modifier.height(36.dp))
        // Primary-coloured button that sends taps to onDismiss. The click modifier comes after
        // size, clip and background, so the whole 56dp rounded area responds.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(56.dp)
                .clip(RoundedCornerShape(16.dp))
                .background(ColorPalette.primary, RoundedCornerShape(16.dp))
                .throttleFirstClick { onDismiss() },
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = stringResource(base.R.string.order_ios_restore_houf_yijbq),
                color = Color.White,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold
            )
        }
        Spacer(modifier = Modifier.height(12.dp))
        // Black button that sends taps to onRetry. It uses the same 16dp shape for background and
        // clip, so modifier order does not change how it looks.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(56.dp)
                .background(Color.Black, RoundedCornerShape(16.dp))
                .clip(RoundedCornerShape(16.dp))
                .throttleFirstClick { onRetry() },
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = stringResource(base.R.string.function_ios_set_ringtoneaw_btn),
                color = Color.White,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold
            )
        }
    }
}
