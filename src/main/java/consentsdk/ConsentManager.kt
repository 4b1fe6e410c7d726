package consentsdk

/**
 * The shared consent form manager: one instance at a time, holding the form host and the load and
 * failure listeners; ConsentHelper clears them and drops the instance when the form is done.
 */
class ConsentManager {
    var consentForm: Any? = null
    var loadListener: Any? = null
    var failListener: Any? = null

    companion object {
        @JvmField
        var instance: ConsentManager? = null

        @JvmStatic
        fun getInstance(): ConsentManager = instance ?: ConsentManager().also { instance = it }
    }
}
