package ads

import android.app.Activity
import android.util.Log

/** Stand-in for the ad SDK's splash ad (see ../README.md): there is no ad network here, so no splash ad shows. */
fun close2(activity: Activity) {
    Log.d("SplashAd", "${activity.javaClass.simpleName}: no splash ad, no ad network in this build")
}
