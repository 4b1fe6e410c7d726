/*
 * Holds one composable lambda, created once, that draws the digit_icon image with the content
 * description "close".
 */
package app.permission

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource

        internal object ComposableSingletons {
    val closeIconLambda: @Composable () -> Unit = {
        Image(painterResource(R.mipmap.digit_icon), contentDescription = "close", modifier = androidx.compose.foundation.layout.g_2.d(Modifier, 1F))
    }
}
