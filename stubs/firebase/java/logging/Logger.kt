package logging

/** Stand-in for Firebase Analytics' (measurement) internal logger, which app/config/AppServiceProvider hands on; see analytics/AppContainer.kt. */
class Logger
