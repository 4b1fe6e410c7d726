/*
 * Handles the three actions of a settings dialog: the first opens the privacy policy, the second
 * the terms of use, and the third builds a feedback email to a fixed recipient with the localized
 * feedback subject. The email intent is pointed at a preferred mail app when one is installed. Any
 * failure while building or starting it is logged instead of thrown.
 */
package fendedor.ios.widget.topwidgets.ui.activity.setting

import android.content.Context
import android.content.Intent
import app.vivo.ErrorLogger
import app.permission.ThreeActionListener
import app.util.PackageUtils
import app.vivo.PolicyNavigator
import fendedor.ios.widget.topwidgets.R

internal class FeedbackEmailHandler(private val activity: SettingActivity) : ThreeActionListener {
    override fun onPrimary() {
        PolicyNavigator.openPrivacyPolicy(activity)
    }

    override fun onSecondary() {
        PolicyNavigator.openTermsOfUse(activity)
    }

    override fun onTertiary() {
        val context: Context = activity
        val subject = context.getString(R.string.text_app_feedback)
        try {
            val emailIntent = Intent(Intent.ACTION_SEND_MULTIPLE)

            emailIntent.type = "application/octet-stream"
            emailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf("feedback@mail.example"))
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject)

            // The first installed package of the two wins. If neither is installed, no package is
            // set and any app that handles the send action can take the intent.
            if (PackageUtils.isPackageInstalled(context, "com.google.android.gm")) {
                // Gmail is installed on user device, force use official Gmail
                emailIntent.setPackage("com.google.android.gm")
            } else if (PackageUtils.isPackageInstalled(context, "com.android.email")) {
                emailIntent.setPackage("com.android.email")
            }
            activity.startActivityForResult(emailIntent, 0)
        } catch (e: Throwable) {
            // Catching Throwable also covers the case where no app can handle the intent, so the
            // settings screen keeps running.
            ErrorLogger.log("fautsc", e)
        }
    }
}
