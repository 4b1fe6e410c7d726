package fendedor.ios.widget.topwidgets.work

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.friend.FriendRepo
import app.friend.GetWidgetInfoFlow
import app.tracker.req.WidgetInfo
import app.widget.domain.LocationSource
import dto.JsonConfig
import dto.LocationPoint
import dto.MockSecondUserInfo
import dto.WidgetExtraData
import fendedor.ios.widget.topwidgets.data.widget.WidgetRepo
import java.time.OffsetDateTime
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.timeout
import logging.AppLogger
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * First link of a distance widget's refresh chain (WidgetUpdater, RefreshDistanceContinuation);
 * UpdateAppWidgetsWorker runs after it with the same input ("key_my_widget_id",
 * "key_app_widget_ids") and redraws the widgets. It stores this device's current location as the
 * widget's own point, the friend's last report from the tracker server (as the editor reads it in
 * getWidgetInfoCoroutine) as the friend's, and stamps the record's update time, which the refresh
 * interval counts from. No location within 5 s, or no answer, keeps the stored point.
 */
class FetchWidgetInfoForDistanceWorker(
    context: Context,
    parameters: WorkerParameters,
) : CoroutineWorker(context, parameters), KoinComponent {

    private val widgetRepo: WidgetRepo by inject()
    private val locationSource: LocationSource by inject()
    private val friendRepo: FriendRepo by inject()

    override suspend fun doWork(): Result {
        val myWidgetId = inputData.getLong("key_my_widget_id", -1)
        if (myWidgetId == -1L) {
            return Result.failure()
        }
        val entity = widgetRepo.myWidgetDao.findConfigById(myWidgetId) ?: return Result.failure()
        val json = entity.extraData ?: return Result.failure()
        val serializer = WidgetExtraData.DistanceExtraData.serializer()
        val extraData = runCatching { JsonConfig.codec().decodeFromString(serializer, json) }
            .getOrElse {
                AppLogger.warn(it, "not a distance widget: $myWidgetId")
                return Result.failure()
            }

        val location = runCatching {
            locationSource.locationFlow(false).timeout(5000.milliseconds).firstOrNull()
        }.getOrNull()
        AppLogger.info("fetch widget info for distance: $myWidgetId, location: $location")

        val mine = if (location != null) {
            extraData.mine.copy(
                data = LocationPoint(
                    (System.currentTimeMillis() / 1000).toInt(),
                    WidgetInfo.TrackerInfo(location.longitude.toString(), location.latitude.toString()),
                )
            )
        } else {
            extraData.mine
        }
        val item = extraData.friend.id?.let { friendId ->
            runCatching { GetWidgetInfoFlow(friendRepo.observeUserId(), friendRepo, friendId).firstOrNull() }.getOrNull()
        }?.takeIf { it.code == 0 }?.data?.list?.firstOrNull()
        val friend = if (item == null) extraData.friend else extraData.friend.copy(
            nickname = item.targetNickname,
            avatar = item.targetAvatar,
            data = MockSecondUserInfo(item.lastTime, item.selfFollowType, item.selfWidgetType, item.targetWidgetType, item.content as? WidgetInfo.TrackerInfo),
        )
        val updated = entity.copy(
            extraData = JsonConfig.codec().encodeToString(WidgetExtraData.serializer(), extraData.copy(mine = mine, friend = friend, loadingData = false)),
            updateTime = OffsetDateTime.now(),
        )
        widgetRepo.myWidgetDao.update(updated)
        return Result.success()
    }
}
