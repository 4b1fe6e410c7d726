package Ub

import Oa.AdPosition
import android.content.Context

/** Stand-in for the reward SDK's session (see ../README.md): one request per configured unit, in order. */
object AppSession {
    class AdRequest(val position: AdPosition, val unit: Any)

    @JvmStatic
    fun createRequests(context: Context, position: AdPosition, vararg units: Any): List<AdRequest> =
        units.map { AdRequest(position, it) }
}
