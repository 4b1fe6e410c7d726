package store

import preferences.PreferenceStore

/**
 * The home data and switches the app keeps in its settings ("main_home_data", "show_rate").
 */
class BillingItem(@JvmField val source: PreferenceStore) {
    val isEnableOpenAd: Boolean get() = source.getBoolean("ad_enable_open_ad", true)
}
