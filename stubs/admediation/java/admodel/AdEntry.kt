package admodel

import adtype.AdType

/** Stand-in for the ad mediation SDK's waterfall entry (see ../README.md). */
data class AdEntry(val type: AdType, val key: String, val data: AdData)
