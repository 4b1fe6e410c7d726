/*
 * Turns each finish-event UiState into a follow-up flow (a rating prompt, a full-screen ad, or a
 * single Unit) and forwards it with emitAll, so emit suspends until that flow finishes. Depending
 * on the state, it may first clear the view model's pendingPin and bump the rating counter. Where
 * a rating may replace the ad, it runs tryShowRating on Dispatchers.IO. It then builds the source
 * flow and attaches a trailing action: a result message per element for Hidden, or a completion
 * toast or log for the other states. FinishEventResult, FinishEventErrorToast, FinishEventBackLog,
 * FinishEventUpdateError and FinishEventThemeLog supply those trailing actions.
 */
package app.activity.coroutines

import app.eventbus.UiState
import ad.full.LaunchSource
import fendedor.ios.widget.topwidgets.ui.activity.main.MainActivity2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.withContext
import logging.AppLogger

// Maps a widget activity finish event to its follow-up flow and emits that flow downstream.
class FinishEventFlatMap(
    private val activity: MainActivity2,
) {
    /**
     * The state picks the branch; enabled on Hidden, Shown, Failed and Pending decides whether a
     * rating or ad is tried, while Dismissed tries one regardless.
     */
    suspend fun emit(collector: FlowCollector<Any?>, value: UiState) {
        AppLogger.trace("WidgetActivityFinishEvent: $value")
        val flow: Flow<Any?> = when (value) {
            is UiState.Hidden -> {
                // This is read before pendingPin is cleared and becomes showResult's showToast, so
                // true yields a plain toast and false yields the notice, tutorials and refresh
                // path.
                val isPinSupported = activity.analyticsLazy.value.isPinSupported()
                AppLogger.log("Add to my widget")
                activity.getMainViewModel().pendingPin.clear()
                activity.upgradeManagerLazy.value.tryIncrementRatingCountBaseAddEvent()
                // Example: enabled false gives flowOf(Unit), one element, so showResult runs
                // exactly once; an ad flow emitting two items would run it twice, because onEach
                // fires per element.
                val source: Flow<Any?> = if (value.enabled) {
                    MainActivity2.showFullAd(activity, LaunchSource.Widget2Home)
                } else {
                    flowOf(Unit)
                }
                source.onEach {
                    FinishEventResult(activity).showResult(isPinSupported)
                }
            }

            is UiState.Dismissed -> {
                activity.getMainViewModel().pendingPin.clear()
                activity.upgradeManagerLazy.value.tryIncrementRatingCountBaseAddEvent()
                val mainViewModel = activity.getMainViewModel()
                // tryShowRating runs on the IO dispatcher and is awaited before the flow is built,
                // so the rating decision is made during emit itself.
                val ratingShown = withContext(Dispatchers.IO) {
                    mainViewModel.tryShowRating()
                }
                // A shown rating replaces the ad; in both cases the completion toast below still
                // runs.
                val source: Flow<Any?> = if (ratingShown) {
                    AppLogger.log("Pin Success(Rating)")
                    flowOf(Unit)
                } else {
                    MainActivity2.showFullAd(activity, LaunchSource.Widget2Home)
                }
                // onCompletion runs after the source ends, also when it ends by exception or
                // cancellation, so the toast always follows the ad or rating step.
                source.onCompletion {
                    FinishEventErrorToast(activity).run()
                }
            }

            is UiState.Shown -> {
                AppLogger.tag("WidgetActivityFinishEvent")
                AppLogger.log(
                    StringBuilder("NavigateUpOrBackPress, shouldShowFullAd: ")
                        .append(value.enabled).toString()
                )
                val source: Flow<Any?> = if (value.enabled) {
                    val mainViewModel = activity.getMainViewModel()
                    val ratingShown = withContext(Dispatchers.IO) {
                        mainViewModel.tryShowRating()
                    }
                    if (ratingShown) {
                        flowOf(Unit)
                    } else {
                        // Unlike the other branches, the ad's launch source comes from the event
                        // payload instead of a fixed LaunchSource.
                        MainActivity2.showFullAd(activity, value.payload)
                    }
                } else {
                    flowOf(Unit)
                }
                source.onCompletion {
                    FinishEventBackLog().receiveFirst()
                }
            }

            is UiState.Failed -> {
                // This uses the same rating-or-ad choice as Shown, but with Widget2Home as the
                // source and the update-error toast and log afterwards.
                val source: Flow<Any?> = if (value.enabled) {
                    val mainViewModel2 = activity.getMainViewModel()
                    val ratingShown = withContext(Dispatchers.IO) {
                        mainViewModel2.tryShowRating()
                    }
                    if (ratingShown) {
                        flowOf(Unit)
                    } else {
                        MainActivity2.showFullAd(activity, LaunchSource.Widget2Home)
                    }
                } else {
                    flowOf(Unit)
                }
                source.onCompletion {
                    FinishEventUpdateError(activity).run()
                }
            }

            is UiState.Pending -> {
                val source: Flow<Any?> = if (value.enabled) {
                    val mainViewModel3 = activity.getMainViewModel()
                    val ratingShown = withContext(Dispatchers.IO) {
                        mainViewModel3.tryShowRating()
                    }
                    if (ratingShown) {
                        flowOf(Unit)
                    } else {
                        // Pending is the only branch that launches the ad with Theme2Home.
                        MainActivity2.showFullAd(activity, LaunchSource.Theme2Home)
                    }
                } else {
                    flowOf(Unit)
                }
                source.onCompletion {
                    FinishEventThemeLog().run()
                }
            }
        }
        // emitAll collects the chosen flow into collector, so the onEach and onCompletion actions
        // run during this collection and emit returns only after it completes.
        collector.emitAll(flow)
    }
}
