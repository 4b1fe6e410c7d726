package fendedor.ios.widget.topwidgets.ui.activity.theme.setup

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.material.Scaffold

/**
 * The compose entry point of the screen.
 */
@Composable
fun SyneNoScreen(
    activity: SyneNoActivity,
    bundle: Bundle?
) {
    // Bundle is passed through unchanged to the content.
    Scaffold(
        content = { SyneNoContent(activity, bundle) }
    )
}
