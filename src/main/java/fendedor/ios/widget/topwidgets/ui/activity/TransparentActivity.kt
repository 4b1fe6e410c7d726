/*
 * Shows an edge-to-edge Compose screen whose only content is an empty full-screen box, and a tap
 * anywhere on it finishes the activity. onCreate first makes the system bars transparent, then
 * sets the Compose content.
 */
package fendedor.ios.widget.topwidgets.ui.activity

import android.graphics.Color
import android.os.Bundle
import android.view.Window
import androidx.activity.compose.setContent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat
import base.BaseActivity
import theme.AppTheme

class TransparentActivity : BaseActivity() {

    /** The tips a caller asks for in the "type" extra. */
    enum class TipsType { PHOTO_PERMISSION_SETTING_TIPS }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Let the content draw behind the system bars
        WindowCompat.setDecorFitsSystemWindows(window, false)
        val activityWindow: Window = window
        window.decorView
        // WindowInsetsControllerCompat picks its implementation by SDK level (API 30 and above, or
        // older releases).
        val windowInsetsControllerCompat = WindowInsetsControllerCompat(activityWindow, window.decorView)
        // False asks for light status bar icons, suited to dark content drawn behind the now
        // transparent bar.
        windowInsetsControllerCompat.isAppearanceLightStatusBars = false
        window.statusBarColor = Color.TRANSPARENT
        // Same choice for the navigation bar: light buttons over whatever is drawn beneath it.
        windowInsetsControllerCompat.isAppearanceLightNavigationBars = false
        window.navigationBarColor = Color.TRANSPARENT

        setContent {
            AppTheme {
                val activity = this@TransparentActivity

                // The box has no children, so its only role is to catch taps; indication = null
                // shows no ripple, and the remembered interaction source keeps one instance across
                // recompositions.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null
                        ) {
                            activity.finish()
                        }
                )
            }
        }
    }
}
