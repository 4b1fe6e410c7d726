/*
 * Provides the toolbar's close controls as reusable content lambdas: an icon that fills whatever
 * space its slot gives it, and a centred semibold close label for a row slot.
 */
package app.permission

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import fendedor.ios.widget.topwidgets.R

object ToolbarComposables {
    /**
     * Takes no receiver, so it fits slots that expect a plain composable; fillMaxSize means the
     * caller's modifier decides its size.
     */
    val closeIconContent: @Composable () -> Unit = {
        Image(
            painter = painterResource(R.drawable.close),
            contentDescription = "close",
            modifier = Modifier
                .fillMaxSize()
        )
    }

    /**
     * Font size is given directly in sp here rather than through spToPx as in the other button
     * texts.
     */
    val closeButtonContent: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(id = R.string.close_dialog_close),
            fontSize = 18.sp,
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Center
        )
    }
}
