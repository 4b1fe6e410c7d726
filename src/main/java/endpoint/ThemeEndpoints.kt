package endpoint

/**
 * Address of the theme server that theme packages are downloaded from: a package is fetched from
 * baseUrl() + its theme key. The shipped address is hidden in the app and is not recovered, so by
 * default the base URL is empty and a download fails through DownloadThemeUseCase's error path.
 * On this machine it is set by the system property "theme.base.url" or by setBaseUrl (the
 * stand-in server in stubs/theme-server).
 */
object ThemeEndpoints {
    @Volatile
    private var baseUrl: String? = null

    @JvmStatic
    fun baseUrl(): String = baseUrl ?: System.getProperty("theme.base.url") ?: ""

    @JvmStatic
    fun setBaseUrl(url: String?) {
        baseUrl = url
    }
}
