package consentsdk

/** What the consent form reports back (ConsentHelper.consentCallback implements it). */
interface ConsentFormCallback {
    fun onDismissed()
    fun onShown()
    fun onFormReset()
    fun onConsentDismissed()
}
