package ad.full

/** The kind of full-screen ad a FullAdManager loads. */
enum class AdType { Interstitial, OpenAd, Reward }
