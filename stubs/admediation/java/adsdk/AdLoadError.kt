package adsdk

/** Stand-in for the ad SDK's load error (see ../README.md). */
class AdLoadError(val code: Int, val message: String) {
    override fun toString() = "AdLoadError(code=$code, message=$message)"

    companion object {
        const val NO_FILL = 3
    }
}
