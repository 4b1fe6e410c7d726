/*
 * Draws a button label as 18sp bold text. The no-argument form shows the mic_allow string
 * resource, and the other form shows a string the caller passes in.
 */
package app.permission

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

internal object ButtonLabelContent {
    @Composable
    operator fun invoke() {
        Text(stringResource(R.string.mic_allow), fontSize = 18.sp, fontWeight = FontWeight.Bold)
    }

    /** A given label in the same 18sp bold style. */
    @Composable
    operator fun invoke(label: String) {
        Text(label, fontSize = 18.sp, fontWeight = FontWeight.Bold)
    }
}
