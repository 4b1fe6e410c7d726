package iconsetup

import androidx.compose.runtime.Composable

/** The ad slot's contents of the custom-icon setup screen: empty until an ad is there, and with ads off. */
object IconSetupComposables {
    val initialContent: @Composable () -> Unit = {}

    val adFreeContent: @Composable () -> Unit = {}
}
