package ads

import android.app.Activity

/**
 * The icon pack setup screen's banner, shown while [isEnabled] says so. The ad SDK is a stand-in
 * here (see stubs/admediation): no banner ever loads.
 */
class BannerAdManager(private val activity: Activity, private val isEnabled: () -> Boolean)
