package ads

/** Stand-in for the ad mediation SDK's description of a loaded ad (see ../README.md): which network and unit. */
data class AdInfo(val network: String, val unitId: String)
