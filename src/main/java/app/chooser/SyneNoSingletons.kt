/*
 * Holds the fixed composable slot lambdas that the setup screen plugs into its header and search
 * field: the close icon, the search placeholder text and the leading search icon. Because they are
 * object properties, each lambda is created once, and the same instance is handed over on every
 * composition.
 */
package app.chooser

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.ui.dimension.sdp as dpComposable
import app.ui.dimension.ssp as spComposable
import fendedor.ios.widget.topwidgets.R
import ui.theme.ColorPalette

/**
 * Composable lambdas shared by the theme setup screen.
 */
object SyneNoSingletons {
    val closeIconSlot: @Composable () -> Unit = {
        Image(painter = painterResource(R.drawable.ic_close_btn), contentDescription = "close_btn")
    }

    /**
     * This is the placeholder for the search field. It turns off font padding and adds a small
     * start inset before the hint text.
     */
    val titleTextSlot: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.syneno_search_hint),
            modifier = Modifier.padding(start = 3.dpComposable),
            color = ColorPalette.secondary,
            fontSize = 14.spComposable,
            fontWeight = FontWeight.Medium,
            letterSpacing = 0.sp,
            style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false))
        )
    }

    val searchIconSlot: @Composable () -> Unit = {
        Image(painter = painterResource(R.drawable.ic_search), contentDescription = "search")
    }
}
