/*
 * Soft-deletes each given widget by flagging it deleted with a timestamp, then unlinks every app
 * widget tied to it and redraws each one with a plain layout for the widget's size. For a Distance
 * widget, it then unbinds the friend once no undeleted widget points at that friend. Failures
 * while marking the widget and while unlinking are logged and do not stop the later steps or ids.
 * Exceptions from the lookups, decoding or unbinding do propagate and end the whole call.
 */
package app.widget.domain

import android.appwidget.AppWidgetManager
import android.content.Context
import android.widget.RemoteViews
import app.friend.FriendRepo
import app.friend.UnbindWidgetFlow
import dto.WidgetExtraData
import dto.appJson
import kotlinx.coroutines.flow.collect
import logging.AppLogger as Logger
import widget.enumeration.WidgetSize
import widget.enumeration.WidgetType
import fendedor.ios.widget.topwidgets.R
import fendedor.ios.widget.topwidgets.data.widget.WidgetRepo
import fendedor.ios.widget.topwidgets.receiver.callback.RemoteActionReceiver
import java.time.OffsetDateTime

class SoftDeleteMyWidgetUseCase(
    private val repo: WidgetRepo,
    private val context: Context,
    private val scopeProvider: FriendRepo,
) {
    /**
     * Ids are handled one after another in the given order, and an empty call does nothing.
     */
    suspend operator fun invoke(vararg id: Long) {
        id.forEach { widgetId ->
            val appWidgetManager = AppWidgetManager.getInstance(context)

            // The lookup is not guarded; only the checks and the update are
            val widget = repo.myWidgetDao().findConfigById(widgetId)

            runCatching {
                // error throws IllegalStateException, which runCatching catches, so a missing or
                // already deleted widget skips only this update step.
                if (widget == null) error("The MyWidget(id: $widgetId) is not exists")

                if (widget.isDeleted) error("The MyWidget(id: $widgetId) has been deleted .")

                // The fields are set on the entity before update so that the DAO writes them.
                widget.isDeleted = true
                widget.deletedTime = OffsetDateTime.now()
                repo.myWidgetDao().update(widget)

                Logger.tag("SoftDeleteMyWidgetUseCase")
                Logger.d("The MyWidget(id: $widgetId) was deleted")
            }.onFailure {
                Logger.tag("SoftDeleteMyWidgetUseCase")
                Logger.e(it.stackTraceToString())
            }

            // This runs even when the marking step failed, so app widgets are unlinked for missing
            // or already deleted widgets too.
            val appwidgetList = repo.appWidgetDao().getAppWidgetsByCityId(widgetId)

            runCatching {
                if (appwidgetList == null) error("The appwidgetList(id: $widgetId) is not apply to appwidget")

                // The loop sits inside runCatching, so an exception on one app widget skips all
                // the app widgets after it.
                appwidgetList.filterNotNull().forEach { appwidget ->
                    val newEntity = appwidget.copyWithMyWidgetId(null)
                    repo.appWidgetDao().update(newEntity)

                    // Without a size the appwidget is updated with no views
                    val size = widget?.size
                    var views: RemoteViews? = null
                    if (size != null) {
                        val layoutId = when (size) {
                            WidgetSize.SMALL -> R.layout.small_appwidget_view
                            WidgetSize.MEDIUM -> R.layout.medium_appwidget_view
                            WidgetSize.LARGE -> R.layout.large_appwidget_view
                        }

                        views = RemoteViews(context.packageName, layoutId)

                        // A tap on the root container sends an intent that carries this app
                        // widget's id and size.
                        views.setOnClickPendingIntent(
                            R.id.appwidget_root_container,
                            RemoteActionReceiver.createClickIntent(
                                context,
                                appwidget.appWidgetId,
                                size
                            )
                        )
                    }

                    appWidgetManager.updateAppWidget(
                        appwidget.appWidgetId,
                        views
                    )
                }
            }.onFailure {
                Logger.tag("SoftDeleteMyWidgetUseCase")
                Logger.e(it.stackTraceToString())
            }

            // Release the distance target once no remaining widget refers to it
            if (widget != null && widget.type == WidgetType.Distance) {
                val config = widget.extraData
                if (config != null) {
                    // A decoding failure is not caught, so it ends the call for all remaining ids.
                    val targetId = appJson
                        .decodeFromString(WidgetExtraData.DistanceExtraData.serializer(), config)
                        .friend.id
                    if (targetId != null) {
                        // The database copy is compared, so this widget counts only if its update
                        // above did not persist.
                        val remaining = repo.myWidgetDao().getAll().filter {
                            it.distanceFriendId == targetId.toString() && !it.isDeleted
                        }
                        if (remaining.isEmpty()) {
                            // collect with no action runs the unbind flow to completion and
                            // suspends until it finishes.
                            UnbindWidgetFlow(scopeProvider.observeUserId(), scopeProvider, targetId).collect()
                        }
                    }
                }
            }
        }
    }
}
