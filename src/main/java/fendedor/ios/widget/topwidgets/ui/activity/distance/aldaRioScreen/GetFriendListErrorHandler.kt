/*
 * Error handler for a friend-list flow collector that logs the throwable's message and emits
 * nothing.
 */
package fendedor.ios.widget.topwidgets.ui.activity.distance.aldaRioScreen

import logging.AppLogger
import kotlinx.coroutines.flow.FlowCollector
import tracker.dto.res.FriendListRes

suspend fun FlowCollector<FriendListRes?>.invoke(error: Throwable) {
    AppLogger.error(error.message)
}
