package adsdk.position

/** Stand-in for the banner SDK's placement key (see ../../README.md). */
class AdPosition(val value: String)
