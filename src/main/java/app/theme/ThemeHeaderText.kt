/*
 * Shows the home_title_your_widgets string as bold, centered text at 24 sp.
 */
package app.theme

import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import fendedor.ios.widget.topwidgets.R

@Composable
 fun ThemeHeaderText() {
    // wrapContentSize with unbounded set to true measures the text without the parent's maximum
    // constraints, so a long title can extend past a narrow parent rather than being squeezed to
    // its width.
    Text(
        text = stringResource(R.string.home_title_your_widgets),
        modifier = Modifier.wrapContentSize(unbounded = true),
        fontSize = 24.sp,
        fontWeight = FontWeight.Bold,
        textAlign = TextAlign.Center
    )
}
