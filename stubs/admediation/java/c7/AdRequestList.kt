package c7

import Ub.AppSession

/** Stand-in for the reward SDK's request waterfall (see ../README.md): the requests and who hears the result. */
class AdRequestList(val listener: Any?) : ArrayList<AppSession.AdRequest>()
