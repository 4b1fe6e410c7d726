/*
 * Shows ShortCutThemeContainer's content inside AppTheme in an edge-to-edge window with a
 * transparent status bar and light icons. The window flags are set before setContent, so the first
 * frame already draws behind the system bars.
 */
package fendedor.ios.widget.topwidgets.ui.activity

import android.graphics.Color
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat
import base.BaseActivity
import theme.AppTheme

class ShortCutTransparentActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WindowCompat.setDecorFitsSystemWindows(this.window, false)
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = false
        Color.TRANSPARENT.also {
            window.statusBarColor = it
        }
        setContent {
            AppTheme {
                ShortCutThemeContainer(this)()
            }
        }
    }
}
