package Tb

/**
 * Firebase Analytics' switch cache and event-name mapping as WelcomeActivity calls them: a is the
 * "enable_analytics" value once read (-1 until then); b gives the name the event is logged under.
 */
object a_2 {
    @JvmField
    var a: Int = -1

    @JvmStatic
    fun b(name: String): String = name
}
