/*
 * Holds a single stored composable for a button body. It shows the localized ok string as 18sp
 * bold text with zero letter spacing, and every caller reuses the same lambda instance.
 */
package app.widget2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import androidx.compose.ui.text.font.FontWeight
import fendedor.ios.widget.topwidgets.R.string

internal object SnackbarLambdas {
    val buttonContent: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(string.ok),
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
            letterSpacing = 0.sp,
        )
    }
}
