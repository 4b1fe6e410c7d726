package ad.banner.ui

/** Load state of the home's banner ad (BannerAdManager.adState). */
sealed interface LoadState {
    data object Init : LoadState
    data object Loading : LoadState
    data object LoadSuccess : LoadState
    data object LoadFailed : LoadState
}
