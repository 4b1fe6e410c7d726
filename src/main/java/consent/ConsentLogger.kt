package consent

import android.util.Log

/** Log of the consent flow (privacy policy opened, consent form shown): lines under the "Consent" tag. */
class ConsentLogger private constructor() {
    companion object {
        private val shared by lazy { ConsentLogger() }

        @JvmStatic
        fun getInstance(): ConsentLogger = shared

        @JvmStatic
        fun log(message: String) {
            Log.d("Consent", message)
        }
    }
}
