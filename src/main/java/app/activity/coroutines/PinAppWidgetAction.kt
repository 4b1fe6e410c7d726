/*
 * Reacts to the result of pinning a widget. The outer action maps the widget to an entity and
 * collects its state from the widget DAO, passing along the activity's lifecycle event flow. Each
 * event goes to the inner toast action. On an UpdateSuccess, a distance widget with a friend id
 * also starts a background bind-and-update flow, and a widget-added toast is shown.
 */
package app.activity.coroutines

import androidx.lifecycle.eventFlow
import app.event.mapper.EventMapper
import app.exception.catchFlowErrors
import app.widget2.MessageDisplay
import app.widget.domain.WidgetUpdateResult
import fendedor.ios.widget.topwidgets.ui.activity.main.MainActivity2
import dto.MyWidgetDto
import dto.WidgetExtraData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import fendedor.ios.widget.topwidgets.R

class PinAppWidgetAction(
    private val widgetState: MyWidgetDto,
    private val activity: MainActivity2
) {
    suspend operator fun invoke() {
        val widgetEntity = EventMapper.toEntity(widgetState)
        val lifecycleFlow = activity.lifecycle.eventFlow
        // collect suspends until the returned flow completes, so invoke does not return while
        // widget state is being observed.
        activity.widgetDaoLazy.value.observeWidgetState(widgetEntity, true, false, lifecycleFlow)
            .collect { event ->
                PinAppWidgetToastAction(widgetState, activity).invoke(event)
            }
    }

    class PinAppWidgetToastAction(
        private val widgetState: MyWidgetDto,
        private val activity: MainActivity2
    ) {
        suspend operator fun invoke(event: Any?) {
            if (event is WidgetUpdateResult.UpdateSuccess) {
                val extraData = widgetState.extraData
                if (extraData is WidgetExtraData.DistanceExtraData) {
                    val friendId = extraData.friend.id
                    // Distance widgets are bound to their friend once pinned
                    if (friendId != null) {
                        // launchIn starts the bind flow in the app scope and returns at once, so
                        // the toast does not wait for binding. flowOn moves the upstream work to
                        // the IO dispatcher. Errors go first through catchFlowErrors with
                        // UserIdMissingHandler, then to BindWidgetErrorHandler.
                        activity.crashReporterLazy.value.bindWidget(friendId)
                            .onEach { BindWidgetThenUpdateCoroutine(activity).invoke(it) }
                            .catchFlowErrors(UserIdMissingHandler)
                            .catch(BindWidgetErrorHandler())
                            .flowOn(Dispatchers.IO)
                            .launchIn(activity.appScopeLazy.value)
                    }
                }
                activity.snackbarHost.showSnackbar(
                    activity.getString(R.string.widget_added),
                    display = MessageDisplay.Toast
                )
            }
        }
    }
}
