package adconfig

import ads.state.AdFlags
import android.content.Context

/** Ads are off once they were removed (AdFlags.adsRemoved). */
fun isAdDisabled(context: Context): Boolean = AdFlags.adsRemoved
