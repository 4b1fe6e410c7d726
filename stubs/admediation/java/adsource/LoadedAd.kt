package adsource

/** Stand-in for the ad SDK's loaded ad (see ../README.md); no ad ever loads here. */
class LoadedAd
