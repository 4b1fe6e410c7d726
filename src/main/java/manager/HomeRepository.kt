package manager

/**
 * The home repository the application holds (BaseApp); its start job is WidgetUpdater's, and
 * nothing reads this one.
 */
class HomeRepository
