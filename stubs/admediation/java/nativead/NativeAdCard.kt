package nativead

import ads.AdPlacement
import android.app.Activity
import androidx.compose.runtime.Composable

/**
 * Stand-in for the ad SDK's native-ad card (see ../README.md): it is shown only after an ad loads,
 * which never happens here, so it draws nothing.
 */
@Composable
fun NativeAdCard(activity: Activity, placement: AdPlacement, onClose: () -> Unit) {
}
