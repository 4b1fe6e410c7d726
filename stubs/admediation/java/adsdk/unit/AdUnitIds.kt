package adsdk.unit

/** Stand-ins for the banner SDK's unit names, one class per network (see ../../README.md). */
class AdMobBannerId(val value: String)
class AdMobInterstitialId(val value: String)
class AdManagerNativeId(val value: String)
class AdManagerBannerId(val value: String)
class AppLovinZoneId(val value: String)
class PubnativeId(val value: String)
