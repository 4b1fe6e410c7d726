package app.security

import android.content.Context
import android.content.pm.PackageManager
import android.os.Process
import kotlin.random.Random

/**
 * Signing-certificate check used by SettingActivity: the app's certificate as text, a random
 * source for the partial comparison, and what happens when the comparison fails.
 * No key is bundled: a build not signed with the original certificate fails the check.
 */
object SignatureCheck {
    val random: Random = Random.Default

    /** The signing certificate as hex characters (Signature.toCharsString); "" when unreadable. */
    @Suppress("DEPRECATION")
    fun readSignature(context: Context): String {
        return try {
            val info = context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_SIGNATURES)
            info.signatures?.lastOrNull()?.toCharsString().orEmpty()
        } catch (e: Exception) {
            ""
        }
    }

    /** A wrong certificate ends the app's process. */
    fun fail() {
        Process.killProcess(Process.myPid())
    }
}
