package privacy

import android.app.Activity

/**
 * The consent form the consent SDK loaded, and the listener told whether it showed. The consent
 * SDK (UMP) is a stand-in in this build and loads no form, so form stays null and the home's
 * consent prompt takes its failure path.
 */
class ConsentFormManager private constructor() {

    /** A loaded consent form. */
    interface Form {
        fun show(activity: Activity, onDismissed: FormDismissListener)
    }

    /** Told when the form is shown or could not be. */
    interface Listener {
        fun onShow()
        fun onFail()
    }

    var form: Form? = null
    var listener: Listener? = null

    companion object {
        private val instance = ConsentFormManager()

        @JvmStatic
        fun getInstance(): ConsentFormManager = instance
    }
}
