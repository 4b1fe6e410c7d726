package ads.request

import adsdk.listener.AdListener
import adsdk.session.AppSession

/** Stand-in for the banner SDK's request waterfall (see ../../README.md): the requests and who hears the result. */
class AdRequestList(val listener: AdListener) : ArrayList<AppSession.AdRequest>()
