package repository

import android.os.Build

/**
 * Whether this device's maker is one whose launcher pins widgets without asking.
 */
class BrandUtils(private val ignoredBrands: Set<String> = emptySet()) {
    operator fun invoke(): Boolean = Build.MANUFACTURER.lowercase() in ignoredBrands
}
