package flutter

import androidx.fragment.app.Fragment

/**
 * Stand-in for the splash host API that the Flutter side calls (the Flutter engine is not part of
 * this build, so nothing calls it): the activity registers itself as [instance].
 */
interface SplashHostApi {
    fun goToNextPage()

    fun showAdThenToNextPage()

    fun showFragment(index: Int, fragment: Fragment)

    fun isShowGuideLan()

    companion object {
        @Volatile
        var instance: SplashHostApi? = null
    }
}
