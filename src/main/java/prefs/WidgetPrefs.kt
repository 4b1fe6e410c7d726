package prefs

import javax.inject.Inject

/** The battery editor's widget preferences. */
class WidgetPrefs @Inject constructor()
