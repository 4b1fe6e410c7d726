package extensions

import android.app.Activity
import android.content.Intent
import android.provider.Settings
import android.widget.ImageView
import coil.load
import coil.transform.CircleCropTransformation
import fendedor.ios.widget.topwidgets.R

/**
 * Opens the system location settings; MapActivity.onActivityResult reads request code 1 as the
 * answer (OK = GPS on).
 */
fun promptEnableGps(activity: Activity) {
    activity.startActivityForResult(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 1)
}

/**
 * A round avatar in an ImageView, with the default avatar while loading or when there is none.
 * The border arguments of the callers are kept; the border itself is not drawn.
 */
fun ImageView.loadAvatar(avatar: String?, hasBorder: Boolean = false, borderWidth: Float = 0f) {
    load(avatar) {
        transformations(CircleCropTransformation())
        placeholder(R.drawable.avatar_boy)
        error(R.drawable.avatar_boy)
        fallback(R.drawable.avatar_boy)
    }
}
