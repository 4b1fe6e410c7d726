package layout

/** Stand-in for the ad mediation SDK's native-ad layout reference (see ../README.md). */
class AdLayout(val id: Int)
