package app.addfriend

/**
 * Debug choice of the weather editor: when one is given, the saved widget shows mock weather
 * instead of the fetched condition.
 */
class WeatherDebugDto
