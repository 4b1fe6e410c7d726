package signing

import android.content.Context
import kotlin.random.Random

/** DebugActivity's second name for the signing-certificate check (see app.security.SignatureCheck). */
object CertificateCheck {
    val random: Random get() = app.security.SignatureCheck.random

    fun getSignature(context: Context): String = app.security.SignatureCheck.readSignature(context)

    fun fail() = app.security.SignatureCheck.fail()
}
