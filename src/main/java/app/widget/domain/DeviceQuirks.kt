package app.widget.domain

import android.os.Build

object DeviceQuirks {
    // brand fragment paired with the highest SDK level at which the brand counts as problematic
    private val brandSdkRules by lazy {
        arrayOf(
            "xiaomi" to 28,
            "redmi"  to 28,
            "poco"   to 28,
            "blackshark" to 28,
            "vivo"   to Int.MAX_VALUE,
            "meizu"  to Int.MAX_VALUE,
            "lenovo" to Int.MAX_VALUE,
        )
    }
    /**
     * Brands match by substring, ignoring case. "Redmi" on SDK 28 matches but on SDK 29 does not,
     * and vivo matches at any level.
     */
    fun isProblematicDevice(): Boolean {
        return brandSdkRules.any { (brand, maxSdk) ->
            Build.BRAND.contains(brand, ignoreCase = true) &&
                    Build.VERSION.SDK_INT <= maxSdk
        }
    }
}
