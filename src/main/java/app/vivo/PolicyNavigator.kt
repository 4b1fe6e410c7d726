/*
 * Opens the privacy policy and terms screens, passing their display settings as intent extras.
 */
package app.vivo

import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import base.BaseActivity
import fendedor.ios.widget.topwidgets.R
import fendedor.ios.widget.topwidgets.ui.activity.TermsOfUseActivity
import com.atlaszz.core.activity.PolicyActivity
import consent.ConsentLogger

fun openPrivacyPolicy(activity: BaseActivity) {
    val intent = Intent(activity, PolicyActivity::class.java)

    // The query suffix is "?lang=" plus the language, with "_" and the country appended when set:
    // en with US gives "?lang=en_US"; no language leaves it empty.
    var param = ""
    val locale = activity.resources.configuration.locale
    var lang = locale?.language
    if (locale != null && !TextUtils.isEmpty(lang)) {
        val country = locale.country
        if (!TextUtils.isEmpty(country)) {
            lang = "${lang}_$country"
        }
        param = "?lang=$lang"
    }

    intent.putExtra(
        "url",
        "https://app.example/privacypolicy.html" + param
    )
    intent.putExtra("color", Color.parseColor("#FF563BEE"))
    intent.putExtra("email", "support@app.example")
    intent.putExtra("title", activity.getString(R.string.privacy_policy))
    intent.putExtra("dark", false)
    activity.startActivity(intent)

    // The instance is fetched before logging, after the policy screen has been started.
    ConsentLogger.getInstance()
    ConsentLogger.log("Consent: open Policy Activity")
}

fun openTermsOfUse(activity: BaseActivity) {
    val intent = Intent(activity, TermsOfUseActivity::class.java)
    intent.putExtra("title", activity.getString(R.string.terms_of_use))
    // Uses the same color as the policy screen; the terms screen gets no url, email or dark extra.
    intent.putExtra("color", Color.parseColor("#FF563BEE"))
    activity.startActivity(intent)
}
