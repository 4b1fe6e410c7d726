package ads.util

import android.app.Activity

// The full-screen activities of the ad SDKs (AdMob, myTarget). The SDKs are not in this build, so
// their activities are known by name.
private val fullScreenAdActivities = setOf(
    "com.google.android.gms.ads.AdActivity",
    "com.my.target.common.MyTargetActivity"
)

/** True while the activity is a full-screen ad's own screen, on which no other ad is shown. */
fun Activity.isBlockAds(): Boolean = javaClass.name in fullScreenAdActivities
