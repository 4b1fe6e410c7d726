package app.storage

/*
 * The debug menu's local overrides of the ad, paywall and update switches (OverrideViewModel),
 * each stored by ordinal, so the entries keep this order; every labeller's `when` lists them all.
 */

enum class BannerAdOverrideStatus {
    None, Admob, AdmobNative, AdmobAdaptive, Vk, AdManager, AdManagerNative, AdManagerAdaptive, ZJAd,
}

/** In the order of AdOverrideStatusLabels' ordinals. */
enum class FullAdOverrideStatus { DoNotModify, AdManager, AdMob, Vk }

enum class RewardAdOverrideStatus { DoNotModify, AdManager, AdMob, Vk }

enum class RewardAdMaxLoadingDuration { DoNotModify, Mills100 }

/** The built-in update plan to show. */
enum class UpgradeDialogStatus { None, SolutionA, SolutionB }
