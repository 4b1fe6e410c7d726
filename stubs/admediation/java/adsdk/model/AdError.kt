package adsdk.model

/** Stand-in for the banner SDK's load error (see ../../README.md). */
class AdError(val message: String, val code: Int) {
    override fun toString() = "AdError(code=$code, message=$message)"
}
