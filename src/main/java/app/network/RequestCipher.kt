package app.network

import app.widget.domain.AppContextHolder2
import app.widget.domain.ContextHolder3
import common.AppInfo
import dto.JsonConfig
import kotlinx.serialization.encodeToString

/*
 * The members SecureRequestInterceptor calls on its container. The backend's cipher and its keys
 * are not in the recovered sources (they stay hidden), so encrypt and decrypt give back what they
 * got: bodies travel as plain JSON, which is what the stand-in server in stubs/tracker-server reads.
 */

/** Encrypts a request body (hidden cipher: returns the text unchanged). */
fun ContextHolder3.encrypt(text: String): String = text

/** Decrypts a response data value (hidden cipher: returns the text unchanged). */
fun AppContextHolder2.decrypt(text: String): String = text

/** Parses JSON text with the app's JSON setup. */
inline fun <reified T> String.decode(): T = JsonConfig.default.decodeFromString(this)

/** Writes a value as JSON text with the app's JSON setup; R is the text type (String). */
@Suppress("UNCHECKED_CAST")
inline fun <reified T, R> T.encodeAs(): R = JsonConfig.default.encodeToString(this) as R

/** The "ver" header: the app's version name. */
internal object DebugDto {
    val value: String get() = AppInfo.versionName
}
