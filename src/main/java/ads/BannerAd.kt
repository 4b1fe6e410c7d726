package ads

import android.app.Activity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Stand-in for the editor's banner ad: no ad loads, so it takes no room. */
object BannerAd {
    fun load(activity: Activity) = Unit

    fun content(): Dp = 0.dp
}
