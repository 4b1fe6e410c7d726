/*
 * Marks widget records as deleted with a timestamp instead of removing them, then checks whether
 * the friend behind a distance config should be unbound remotely. delete loops over the ids, flags
 * each record through the private softDelete extension and follows its linked config. Unbinding is
 * a flow launched in the injected scope, so delete returns before it completes.
 */
package app.widget.domain

import app.friend.FriendRepo
import app.friend.UnbindWidgetFlow
import logging.AppLogger
import fendedor.ios.widget.topwidgets.data.widget.WidgetRepo
import dto.JsonConfig
import dto.WidgetExtraData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.jalrerex.AppWidgetEntity as AppWidget
import widget.enumeration.WidgetType
import java.time.OffsetDateTime

// 软删除
class SoftDeleteAppWidget(
    private val widgetRepo: WidgetRepo,
    private val appWidgetRepo: FriendRepo,
    private val scope: CoroutineScope
) {
    // 将每个AppWidget标记为已删除；若其为距离小部件且该好友已没有其他同步的AppWidget，则解绑远程用户
    suspend fun delete(appWidgetIds: IntArray) {
        appWidgetIds.forEach { appWidgetId ->
            val appWidget = widgetRepo.appWidgetDao.getAppWidgetById(appWidgetId)
            // Errors for a missing or already-deleted record are only logged, so the loop
            // continues.
            runCatching {
                appWidget.softDelete(appWidgetId)
            }.onFailure {
                AppLogger.error(it.stackTraceToString())
            }

            // Reached even when softDelete failed; a null record or a missing config skips to the
            // next id.
            val myWidgetId = appWidget?.myWidgetId ?: return@forEach
            val myWidget = widgetRepo.myWidgetDao.findConfigById(myWidgetId) ?: return@forEach
            if (myWidget.type == WidgetType.Distance && myWidget.extraData != null) {
                val data =
                    JsonConfig.json().decodeFromString(WidgetExtraData.DistanceExtraData.serializer(), myWidget.extraData)
                // The friend id comes from the decoded distance JSON; a null id leaves the binding
                // alone.
                val userId = data.friend.id ?: return@forEach
                val remoteWidgets = widgetRepo.myWidgetDao.getAll()
                    .filter { config -> config.distanceFriendId == userId.toString() }
                // No config references this friend any more, so unbind at once.
                if (remoteWidgets.isEmpty()) {
                    UnbindWidgetFlow(appWidgetRepo.observeUserId(), appWidgetRepo, userId).flowOn(Dispatchers.IO)
                        .onEach { RemoteUnbindLogger(userId).invoke(it) }
                        .catch { SoftDeleteErrorHandler().invoke(this, it) }
                        .launchIn(scope)
                } else {
                    // Sums linked records across the friend's configs, with null counting as 0:
                    // configs with 1 and null records give 1, so no unbind.
                    var totalSyncedAppWidgetCount = 0
                    for (remoteWidget in remoteWidgets) {
                        val appWidgets = widgetRepo.appWidgetDao.findByMyWidgetId(remoteWidget.id)
                        totalSyncedAppWidgetCount += appWidgets?.size ?: 0
                    }
                    if (totalSyncedAppWidgetCount == 0) {
                        UnbindWidgetFlow(appWidgetRepo.observeUserId(), appWidgetRepo, userId).flowOn(Dispatchers.IO)
                            .onEach { RemoteUnbindLogger(userId).invoke(it) }
                            .catch { SoftDeleteErrorHandler().invoke(this, it) }
                            .launchIn(scope)
                    }
                }
            }
        }
    }

    /**
     * Takes a nullable receiver so the raw lookup can be passed in; error throws
     * IllegalStateException, which delete catches and logs.
     */
    private suspend fun AppWidget?.softDelete(appWidgetId: Int) {
        if (this == null) {
            error("The AppWidget(id: ${appWidgetId}) is not exists")
        }
        if (deleted) {
            error("The AppWidget(id: ${appWidgetId}) has been deleted before.")
        }
        deleted = true
        deleteTime = OffsetDateTime.now()
        widgetRepo.appWidgetDao.update(this)
        AppLogger.info("The AppWidget(id: ${appWidgetId}) was deleted")
    }
}
