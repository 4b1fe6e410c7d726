package adfactory

import admodel.AdData
import admodel.AdEntry
import adtype.AdType

/**
 * Stand-in for the ad mediation SDK's entry factory (see ../README.md). An entry for the given
 * slot whose unit is the first configured value; no values give no entry.
 */
object AdConfigFactory {
    @JvmStatic
    fun createEntry(type: AdType, slot: String, values: ArrayList<Any>?): AdEntry? {
        val unit = values?.firstOrNull()?.toString() ?: return null
        return AdEntry(type, slot, AdData(unit))
    }
}
