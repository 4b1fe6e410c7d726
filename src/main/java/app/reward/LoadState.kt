/*
 * Closed set of load and ad-event states; only OnAdClosed carries data, its isRewarded flag.
 */
package app.reward

sealed interface LoadState {
    data object OnReward : LoadState
    data object Init : LoadState
    data object Loading : LoadState
    data object LoadSuccess : LoadState
    data object LoadFailed : LoadState
    data object OnAdClicked : LoadState
    data class OnAdClosed(val isRewarded: Boolean) : LoadState
}
