/*
 * Holds the content lambdas for a confirm/cancel button pair in the permission dialog. Both draw
 * semibold text at the same size with letter spacing forced to zero.
 */
package app.permission

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.ui.dimension.spToPx
import fendedor.ios.widget.topwidgets.R

object DialogButtonComposables {
    /**
     * letterSpacing = 0.sp overrides any spacing that the enclosing button's text style would
     * otherwise apply.
     */
    val confirmButtonContent: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(id = R.string.permission_dialog_confirm),
            fontWeight = FontWeight.SemiBold,
            fontSize = 16.spToPx(),
            letterSpacing = 0.sp
        )
    }

    /**
     * Uses the platform's android.R.string.cancel instead of an app string, so its wording and
     * translation come from the system.
     */
    val dismissButtonContent: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(id = android.R.string.cancel),
            fontWeight = FontWeight.SemiBold,
            fontSize = 16.spToPx(),
            letterSpacing = 0.sp
        )
    }
}
