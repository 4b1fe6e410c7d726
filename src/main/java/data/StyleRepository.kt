package data

/**
 * The style repository the application holds (BaseApp); its start job is
 * UpdateWeatherInfoPeriodUseCase's, and nothing reads this one.
 */
class StyleRepository
