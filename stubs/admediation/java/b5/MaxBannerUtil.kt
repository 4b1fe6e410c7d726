package b5

import V4.BannerUtil

/** Stand-in for the Max mediation banner (see ../README.md); one shared instance, placement "max" until renamed. */
class MaxBannerUtil private constructor() : BannerUtil("max") {
    companion object {
        val instance by lazy { MaxBannerUtil() }
    }
}
