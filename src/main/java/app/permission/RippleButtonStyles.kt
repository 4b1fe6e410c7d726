/*
 * Supplies a reusable button body that shows the add_friend string as bold, centered text across
 * the full row width, sized with 18.ssp and padded with 4.sdp.
 */
package app.permission

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import app.ui.dimension.sdp
import app.ui.dimension.ssp

/**
 * Each style is a RowScope extension lambda, so it can only be passed to a Row-scoped content
 * slot; stringResource needs a composition, so the text is resolved when the lambda is composed.
 */
object RippleButtonStyles {
    //BlackRippleButton的内容：占满宽度、居中显示的按钮文字
    val blackRippleButtonStyle: @Composable RowScope.() -> Unit = {
        val text = stringResource(R.string.add_friend)
        val fontSize = 18.ssp
        val fontWeight = FontWeight.Bold

        Text(
            text = text,
            modifier = Modifier
                .fillMaxWidth(1f)
                .padding(4.sdp),
            fontSize = fontSize,
            fontWeight = fontWeight,
            textAlign = TextAlign.Center
        )
    }

}
