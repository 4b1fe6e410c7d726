package usageload

/** What asked for the usage data: the editor's tips card or the user's retry. */
enum class LoadUsageDataSource { MAIN_TIPS, RETRY }
