package position

/** Stand-in for the ad mediation SDK's placement key (see ../README.md). */
class AdPosition(val value: String)
