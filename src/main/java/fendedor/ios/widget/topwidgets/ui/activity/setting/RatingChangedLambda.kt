/*
 * Runs when the rate dialog reports five stars. It logs the rating, then tries the Play Store app
 * and falls back to the store web page.
 */
package fendedor.ios.widget.topwidgets.ui.activity.setting

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import analytics.Analytics

/**
 * Rate dialog, five stars: opens the app's store page (the Play Store app, else the web page).
 */
class RatingChangedLambda(private val activity: SettingActivity) : (Int) -> Unit {
    override fun invoke(rating: Int) {
        // Logged before any launch, so the click is recorded even when no activity opens.
        Analytics.logEvent("rate_store_click", rating.toString())
        val packageName = activity.packageName
        try {
            // setPackage pins the intent to the Play Store app; if that app is absent,
            // startActivity throws ActivityNotFoundException.
            activity.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))
                    .setPackage("com.android.vending")
            )
        } catch (e: ActivityNotFoundException) {
            try {
                activity.startActivity(
                    Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName"))
                )
            } catch (e2: ActivityNotFoundException) {
                // When neither intent can be handled, the trace is printed and nothing opens.
                e2.printStackTrace()
            }
        }
    }
}
