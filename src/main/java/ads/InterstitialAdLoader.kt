package ads

import android.app.Activity

/**
 * The icon pack setup screen's interstitial. The ad SDK is a stand-in here (see
 * stubs/admediation): nothing loads.
 */
class InterstitialAdLoader(private val activity: Activity)
