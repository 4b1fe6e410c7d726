/*
 * Tap handler for the legal text built by SubscribeContent. Given the tapped character offset, it
 * opens the terms screen or the privacy policy, depending on which tagged span covers that offset.
 */
package app.subscribe

import android.content.Intent
import android.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import fendedor.ios.widget.topwidgets.R
import fendedor.ios.widget.topwidgets.ui.activity.TermsOfUseActivity
import fendedor.ios.widget.topwidgets.ui.activity.subscribe.SubscribeActivity2
import app.vivo.PolicyNavigator

class TermsLinkClickHandler(
    private val annotatedText: AnnotatedString,
    private val activity: SubscribeActivity2
) :
    (Int) -> Unit {
    override fun invoke(offset: Int) {
        // The range offset..offset matches only annotations that cover the tapped character. A tap
        // outside both links matches neither tag and does nothing.
        annotatedText.getStringAnnotations("terms", offset, offset).firstOrNull()?.let {
            activity.startActivity(
                Intent(activity, TermsOfUseActivity::class.java).apply {
                    putExtra("title", activity.getString(R.string.terms_of_use))
                    putExtra("color", Color.parseColor("#FF563BEE"))
                }
            )
        }
        annotatedText.getStringAnnotations("privacy", offset, offset).firstOrNull()?.let {
            PolicyNavigator.openPrivacyPolicy(activity)
        }
    }
}
