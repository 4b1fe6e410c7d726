package flutter

/**
 * Stand-in for the Flutter side's splash API: there is no Flutter engine in this build, so [api]
 * stays null and the splash screen logs that and goes on alone.
 */
object FlutterApiHolder {
    @Volatile
    var api: SplashFlutterApi? = null
}

/** The calls the splash screen makes into the Flutter side. */
interface SplashFlutterApi {
    fun notifyCreate(state: Int, recreated: Boolean, callback: () -> Unit)

    fun notifyResume(state: Int, callback: () -> Unit)
}
