/*
 * Shows a small close icon with throttled clicks, and shows nothing when the label is empty.
 */
package app.chooser

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import fendedor.ios.widget.topwidgets.R

@Composable
fun CloseIconContent(
    label: String,
    onCloseClick: (String) -> Unit
) {
    if (label != "") {
        Image(
            painter = painterResource(id = R.drawable.circle_close_small),
            contentDescription = "close",
            modifier = Modifier.throttleFirstClick(
                onClick = onCloseClick
            )
        )
    }
}
