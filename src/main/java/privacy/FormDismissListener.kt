package privacy

import android.content.Context
import app.consent.ConsentHelper

/**
 * The consent form was closed: the form is used up, and ConsentHelper re-reads the consent state
 * and lets the home's prompts go on.
 */
class FormDismissListener(
    private val manager: ConsentFormManager,
    private val context: Context,
) {
    fun onConsentFormDismissed() {
        manager.form = null
        ConsentHelper.appContext = context
        ConsentHelper.consentCallback.onConsentDismissed()
    }
}
