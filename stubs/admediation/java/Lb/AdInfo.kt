package Lb

/** The reward SDK's ad description; the same class as ads.AdInfo (see ../README.md). */
typealias AdInfo = ads.AdInfo
