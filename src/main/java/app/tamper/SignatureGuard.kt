package app.tamper

import android.content.Context
import app.security.SignatureCheck
import kotlin.random.Random

/** Second source of the same signing-certificate check (see app.security.SignatureCheck). */
object SignatureGuard {
    val random: Random get() = SignatureCheck.random

    fun readSignature(context: Context): String = SignatureCheck.readSignature(context)

    fun fail() = SignatureCheck.fail()
}
