package store

import preferences.PreferenceStore

/**
 * The home data and switches the app keeps in its settings ("main_home_data", "show_rate").
 */
class BillingItem(@JvmField val source: PreferenceStore)
