/*
 * Builds the body of the confirm dialog as a lazy-list item: a centred image, a bold title and two
 * full-width buttons stacked in a column. Each button runs its own callback and then
 * onCloseButtonClicked, so either choice also closes the dialog. showConfirmDialog hands the item
 * to a LazyColumn and supplies the resolved strings.
 */
package app.permission

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import android.content.Context
import app.ui.dimension.scaledDp

/**
 * Returns a lambda instead of composing directly, so the caller can pass it as the content of a
 * LazyColumn item.
 */
internal fun ConfirmContentItem(
    title: String, activityName: Context,
    onPositiveButtonClicked: () -> Unit, onCloseButtonClicked: () -> Unit,
    positive: String, onNegativeButtonClicked: () -> Unit, negative: String,
): @Composable LazyItemScope.() -> Unit = {

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = scaledDp(20)),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The image has a null contentDescription, so accessibility services treat it as
        // decorative.
        Image(
            painter = painterResource(
                id = R.drawable.ic_confirm_item
            ),
            contentDescription = null,
            modifier = Modifier.size(scaledDp(144))
        )
        Spacer(modifier = Modifier.height(scaledDp(24)))
        // The Box fills the width and centres the title, and TextAlign.Center also centres each
        // wrapped line.
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.Center,
        ) {
            Text(
                text = title,
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
            )
        }

        Spacer(modifier = Modifier.height(scaledDp(36)))

        // The choice callback runs before onCloseButtonClicked, so the choice is reported before
        // the close is.
        Button(
            onClick = {
                onPositiveButtonClicked()
                onCloseButtonClicked()
            },
            modifier = Modifier
                .fillMaxWidth()
                .height(scaledDp(56)),
            shape = RoundedCornerShape(scaledDp(16)),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = MaterialTheme.colors.primary,
                contentColor = Color.White,
            ),
        ) {
            Text(positive)
        }

        // Padding is applied before height, so the 56-high button keeps 12 of space above it and
        // 24 below it inside the column.
        Button(
            onClick = {
                onNegativeButtonClicked()
                onCloseButtonClicked()
            },
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = scaledDp(12), bottom = scaledDp(24))
                .height(scaledDp(56)),
            shape = RoundedCornerShape(scaledDp(16)),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = AppColor.negativeButtonBackground,
            ),
        ) {
            Text(negative)
        }
    }
}
