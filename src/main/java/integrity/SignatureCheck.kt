package integrity

import android.content.Context
import kotlin.random.Random

/** DebugActivity's name for the signing-certificate check (see app.security.SignatureCheck). */
object SignatureCheck {
    val random: Random get() = app.security.SignatureCheck.random

    fun getSignature(context: Context): String = app.security.SignatureCheck.readSignature(context)

    fun fail() = app.security.SignatureCheck.fail()
}
