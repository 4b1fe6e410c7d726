package T4

import ads.state.AdFlags

/** Ads are restricted while the user has not given consent (AdFlags.consentGiven). */
object AdRestriction {
    fun isRestricted(): Boolean = !AdFlags.consentGiven
}
