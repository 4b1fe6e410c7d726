package app.chooser

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.fragment.app.FragmentManager
import app.bottomsheet.ui.ComposeBottomSheetFragment
import app.ui.dimension.scaledDp
import app.ui.dimension.scaledSp
import fendedor.ios.widget.topwidgets.R

/**
 * The wallpaper chooser of the theme setup screen: home screen, lock screen or both. The answer goes
 * to onResult and the sheet closes.
 */
class WallpaperChooserSheet : ComposeBottomSheetFragment() {

    var onResult: ChooserCallback? = null

    fun show(fragmentManager: FragmentManager) = showSafely(fragmentManager)

    override fun content(): @Composable () -> Unit = {
        Column(modifier = Modifier.fillMaxWidth().padding(20.scaledDp)) {
            ChooserOption(R.string.theme_wallpaper_home_screen) { onResult?.onHomeScreenSelected() }
            ChooserOption(R.string.theme_wallpaper_lock_screen) { onResult?.onLockScreenSelected() }
            ChooserOption(R.string.theme_wallpaper_both) { onResult?.onBothSelected() }
        }
    }

    @Composable
    private fun ChooserOption(textId: Int, onClick: () -> Unit) {
        TextButton(
            onClick = { onClick(); dismissSafely() },
            modifier = Modifier.fillMaxWidth().height(56.scaledDp),
        ) {
            Text(
                text = stringResource(textId),
                color = Color.Black,
                fontSize = 18.scaledSp,
                fontWeight = FontWeight.Bold,
            )
        }
    }
}
