/*
 * Detects the platform by reflection and reads its version property, each cached per process and
 * falling back to false or "0.0.0" on any failure.
 */
package app.vivo

import android.text.TextUtils

private val harmonyOsCheck by lazy {
    runCatching {
        val classType = Class.forName("com.huawei.system.BuildEx")
        val osBrand = classType.getMethod("getOsBrand").invoke(classType)
        return@runCatching "harmony" == osBrand?.toString()
    }.getOrDefault(false)
}

private val harmonyVersionName by lazy {
    var ret = "0.0.0"
    try {
        val cls = Class.forName("android.os.SystemProperties")
        val get = cls.getDeclaredMethod("get", String::class.java)
        val value = get.invoke(cls, "hw_sc.build.platform.version") as String
        // An empty property keeps the "0.0.0" default; a null result fails the String cast and is
        // caught.
        if (!TextUtils.isEmpty(value)) {
            ret = value
        }
    } catch (th: Throwable) {
        th.printStackTrace()
    }

    ret
}

fun isHarmonyOs(): Boolean = harmonyOsCheck

/** The HarmonyOS platform version ("0.0.0" when unknown). */
fun harmonyOsVersion(): String = harmonyVersionName
