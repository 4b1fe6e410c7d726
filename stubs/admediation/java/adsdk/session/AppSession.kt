package adsdk.session

import adsdk.position.AdPosition
import android.content.Context

/** Stand-in for the banner SDK's session (see ../../README.md): one request per configured unit, in order. */
object AppSession {
    class AdRequest(val position: AdPosition, val unit: Any)

    @JvmStatic
    fun buildAdList(context: Context, position: AdPosition, vararg units: Any): List<AdRequest> =
        units.map { AdRequest(position, it) }
}
