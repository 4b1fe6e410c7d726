/*
 * Holds process-wide consent state. A callback object reacts to consent form events by updating
 * consentGranted. Its reset and dismissal handlers re-check consent through appContext, clear the
 * form and listeners inside ConsentManager, and drop its shared instance.
 */
package app.consent

import android.content.Context
import app.activity.coroutines.MainConsentHost
import fendedor.ios.widget.topwidgets.ui.activity.main.MainActivity2
import com.google.android.gms.internal.consent_sdk.zzc
import consentsdk.ConsentFormCallback
import consentsdk.ConsentManager

object ConsentHelper {
    var consentForm: ConsentHost? = null

    var consentGranted = false

    /** Whether the consent form must be asked for; the consent SDK stand-in never asks. */
    var enabled = false

    /**
     * onShown is the only handler that sets consentGranted to true; every other event clears it.
     */
    val consentCallback = object : ConsentFormCallback {

        override fun onDismissed() {
            consentGranted = false
        }

        override fun onShown() {
            consentGranted = true
        }

        override fun onFormReset() {
            consentGranted = false
            // Re-checks consent only when appContext has been set; the Boolean result is
            // discarded.
            appContext?.let { isConsentObtained(it) }
            ConsentManager.getInstance().apply {
                consentForm = null
                loadListener = null
                failListener = null
            }
            ConsentManager.instance = null
        }

        override fun onConsentDismissed() {
            consentGranted = false
            (consentForm as MainConsentHost?)?.let { (it.activity as MainActivity2).dismissDialogs(true) }
            appContext?.let { isConsentObtained(it) }
            ConsentManager.getInstance().apply {
                consentForm = null
                loadListener = null
                failListener = null
            }
            ConsentManager.instance = null
        }
    }

    /**
     * Returns true only for status 1 or 3. Missing consent information falls back to 0, and any
     * Throwable is printed; both yield false.
     */
    fun isConsentObtained(context: Context): Boolean {
        ConsentManager.getInstance()
        var consentStateOrNull = 0
        return try {
            val consentInformation = zzc.zza(context)
            val consentInformation2 = consentInformation.zzb()
            (consentInformation2?.consentStatus ?: consentStateOrNull).also {
                consentStateOrNull = it
            }
            (3 == consentStateOrNull) or (1 == consentStateOrNull)
        } catch (exception: Throwable) {
            exception.printStackTrace()
            false
        }
    }

    var appContext: Context? = null

    interface ConsentHost
}
