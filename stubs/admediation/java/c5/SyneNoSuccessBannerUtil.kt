package c5

import V4.BannerUtil

/** Stand-in for the theme-success screen's banner (see ../README.md). */
class SyneNoSuccessBannerUtil private constructor() : BannerUtil("themeguide") {
    companion object {
        val instance by lazy { SyneNoSuccessBannerUtil() }
    }
}
