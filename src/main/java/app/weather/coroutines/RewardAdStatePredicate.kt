package app.weather.coroutines

import app.reward.LoadState

/**
 * Matches the Init state that the ad state replays before a load has begun, so collectors start
 * with the load itself.
 */
class RewardAdStatePredicate : suspend (LoadState) -> Boolean {
    override suspend fun invoke(state: LoadState): Boolean = state is LoadState.Init
}
