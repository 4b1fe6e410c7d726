package c5

import V4.BannerUtil

/** The banner used when the remote switch turns the banner off (see ../README.md); the screen never loads it. */
class DisabledBannerUtil private constructor() : BannerUtil("disabled") {
    companion object {
        private val shared by lazy { DisabledBannerUtil() }

        @JvmStatic
        fun getInstance(): DisabledBannerUtil = shared
    }
}
