package adtype

/** Stand-in for the ad mediation SDK's ad kinds (see ../README.md). */
enum class AdType { BANNER, NATIVE_BANNER, NATIVE, INTERSTITIAL, OVERLAY, VIDEO }
