package settings

import javax.inject.Inject

/** The app settings the weather-clock editor is handed. */
class SettingsRepo @Inject constructor()
