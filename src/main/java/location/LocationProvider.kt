package location

import javax.inject.Inject

/** The weather-clock editor's device location source. */
class LocationProvider @Inject constructor()
