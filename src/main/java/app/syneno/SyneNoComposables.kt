/*
 * Holds reusable composable lambdas for icons and button contents. They are stored once in an
 * object, so every caller gets the same lambda instance. The RowScope lambdas are slot content for
 * row-based components such as buttons. Their labels autosize between 10 and 14 sp, except the
 * apply label, which uses a fixed scaled 18 sp.
 */
package app.syneno

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Build
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.ui.dimension.scaledDp
import app.ui.dimension.scaledSp
import app.widget2.AutoSizeText
import app.widget2.FontSizeRange
import fendedor.ios.widget.topwidgets.R

object SyneNoComposables {

    val BuildIconLambda: @Composable () -> Unit = {
        Icon(Icons.Filled.Build, contentDescription = "Build Icon")
    }

    val HelpIconLambda: @Composable () -> Unit = {
        Icon(painterResource(R.drawable.ic_help), contentDescription = "help")
    }

    /**
     * Play icon, a gap of scaled 4 dp, then the play label, shrunk as needed within 10–14 sp to
     * fit the remaining row width.
     */
    val PlayButtonLambda: @Composable RowScope.() -> Unit = {
        Icon(painterResource(R.drawable.ic_play), contentDescription = "play")
        Spacer(Modifier.size(scaledDp(4)))
        AutoSizeText(
            text = stringResource(R.string.syneno_play),
            fontSizeRange = FontSizeRange(10.sp, 14.sp),
            fontWeight = FontWeight.SemiBold,
            letterSpacing = 0.sp,
        )
    }

    /**
     * Gray autosizing label showing the device_admin_explanation string resource.
     */
    val TextButtonLambda: @Composable RowScope.() -> Unit = {
        AutoSizeText(
            text = stringResource(R.string.device_admin_explanation),
            fontSizeRange = FontSizeRange(10.sp, 14.sp),
            color = Color.Gray,
            fontWeight = FontWeight.SemiBold,
            letterSpacing = 0.sp,
        )
    }

    /**
     * Gray like the previous label, so both secondary texts look alike.
     */
    val SecondTextButtonLambda: @Composable RowScope.() -> Unit = {
        AutoSizeText(
            text = stringResource(R.string.syneno_secondary_action),
            fontSizeRange = FontSizeRange(10.sp, 14.sp),
            color = Color.Gray,
            fontWeight = FontWeight.SemiBold,
            letterSpacing = 0.sp,
        )
    }

    /**
     * Uses plain Text with scaledSp(18) instead of an autosize range, so this label is not shrunk
     * to fit.
     */
    val ButtonLabelLambda: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.syneno_apply),
            fontSize = scaledSp(18),
            fontWeight = FontWeight.SemiBold,
            letterSpacing = 0.sp,
        )
    }

}
