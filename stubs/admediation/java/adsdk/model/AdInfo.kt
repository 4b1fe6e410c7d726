package adsdk.model

/** The banner SDK's ad description; the same class as ads.AdInfo (see ../../README.md). */
typealias AdInfo = ads.AdInfo
