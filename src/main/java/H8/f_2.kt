package H8

import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * Crashlytics as SignatureCipher calls it after R8: a() is FirebaseCrashlytics.getInstance() (the
 * caller only null-checks it) and c(e) records the exception.
 */
object f_2 {
    @JvmStatic
    fun a(): FirebaseCrashlytics = FirebaseCrashlytics.getInstance()

    @JvmStatic
    fun c(e: Throwable) = FirebaseCrashlytics.getInstance().recordException(e)
}
