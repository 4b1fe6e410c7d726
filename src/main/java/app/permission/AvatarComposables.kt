/*
 * Holds the avatar editor's composable content objects: a full-size close icon, a centered
 * medium-weight Save label, and a Photo permission tip whose callbacks do nothing.
 */
package app.permission

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import fendedor.ios.widget.topwidgets.R

/**
 * These names point at the same singleton objects, so callers can use either name.
 */
val BACK_ICON = CloseButtonContent

val SAVE_LABEL = ButtonLabelContent

private val PrivacyTipsContent = PhotoContent

object CloseButtonContent {
    @Composable
    operator fun invoke() {
        Image(
            painter = painterResource(id = R.drawable.ic_close),
            contentDescription = "close",
            modifier = Modifier
                .fillMaxSize()
        )
    }
}

object ButtonLabelContent {
    @Composable
    fun BlackRippleButtonScope.invoke() {
        Text(
            text = stringResource(R.string.Save),
            fontSize = 18.sp,
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Center
        )
    }
}

object PhotoContent {
    @Composable
    operator fun invoke() {
        // onDismiss receives an Intent, which IgnoreIntent drops, and onConfirm runs
        // DefaultCallback, which does nothing.
        PermissionTips(
            type = PermissionTipsType.Photo,
            onConfirm = DefaultCallback,
            onDismiss = IgnoreIntent
        )
    }
}
