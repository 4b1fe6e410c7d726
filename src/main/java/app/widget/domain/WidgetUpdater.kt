/*
 * Schedules home-screen widget refreshes from a stream of time values. observeState collects that
 * stream in the injected scope and hands each time, together with this updater, to a new
 * AppWidgetRefreshCoroutine. getMyWidgetToAppWidgetsPairs turns bound app widget ids into live
 * MyWidgetEntity records, each paired with its ids. enqueueDistanceUpdates and
 * refreshWidgetRecords take pairs of that shape and decide per widget whether its interval has
 * passed. When it has, they queue WorkManager jobs tagged type-style-size-id, after cancelling
 * earlier work under the same tag. refreshEmptyState cancels all work or queues a far-off
 * placeholder job, depending on whether any widgets are bound.
 */
package app.widget.domain

import android.appwidget.AppWidgetManager
import android.content.Context
import android.widget.RemoteViews
import androidx.work.Data
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import app.eventbus.EventBus
import app.event.mapper.EventMapper
import app.jalrerex.MyWidgetEntity
import app.vivo.ErrorLogger
import logging.AppLogger
import store.BillingItem
import widget.enumeration.WidgetType
import dto.buildCacheKey
import fendedor.ios.widget.topwidgets.R
import fendedor.ios.widget.topwidgets.data.widget.WidgetRepo
import fendedor.ios.widget.topwidgets.work.DummyWorker
import fendedor.ios.widget.topwidgets.work.FetchWidgetInfoForDistanceWorker
import fendedor.ios.widget.topwidgets.work.UpdateAppWidgetsWorker
import dto.WidgetExtraData.PhotoWidgetExtraData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.withContext
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter
import java.util.concurrent.TimeUnit
import kotlin.math.abs

/**
 * The collaborators are internal so code in this module that receives this instance, as
 * observeState passes it on, can reach them. In observeState, catch sits after onEach, so a
 * failure in the time flow or in a refresh goes to CheckUpdateErrorHandler and ends that
 * collection. The single dummyWorkRequest, delayed 5000 days, is the placeholder that
 * refreshEmptyState queues.
 */
class WidgetUpdater(
    internal val context: Context,
    private val widgetRepo: WidgetRepo,
    internal val appWidgetManager: AppWidgetManager,
    internal val scope: CoroutineScope,
    private val dataSource: TimeChangedFlowUseCase,
    internal val eventBus: EventBus,
    private val remoteConfig: BillingItem,
    internal val workManager: WorkManager
) {
    // 创建一个很远的延迟触发对象
    private val dummyWorkRequest = OneTimeWorkRequestBuilder<DummyWorker>()
        .setInitialDelay(5000L, TimeUnit.DAYS) // 设定一个很远的延迟
        .build()

    /**
     * 观察时间流，触发组件刷新
     */
    fun observeState() = dataSource.timeChangedFlow()
        .onEach { AppWidgetRefreshCoroutine(this).invoke(it) }
        .catch { CheckUpdateErrorHandler().invoke(this, it) }
        .launchIn(scope)


    /**
     * 查询组件记录，按 myWidgetId 分组并取出对应的 MyWidgetEntity
     */
    internal suspend fun getMyWidgetToAppWidgetsPairs(widgetIds: IntArray): ArrayList<Pair<MyWidgetEntity, List<Int>>> {

        // 1. 从 AppJalreRex 查询出记录，
        return widgetIds.toList().mapNotNull { widgetRepo.appWidgetDao().getAppWidgetById(it) }
            // 根据 myWidgetId 进行分组
            .groupBy { it.myWidgetId }
            // 转换 Map<Long?, List<AppWidgetEntity>> 为 List<Pair<Long?, List<Int>>>
            .map { (myWidgetId, records) -> myWidgetId to records.map { it.appWidgetId } }
            // 过滤掉 myWidgetId 或 appWidgetId 为空的情况
            .mapNotNull { (myWidgetId, appWidgetId) ->
                if (myWidgetId != null && appWidgetId.isNotEmpty()) myWidgetId to appWidgetId else null
            }
            //  2. 从 MyJalreRex 删除该行，并拿到对应的 MyWidgetEntity
            .fold(arrayListOf()) { acc, (myWidgetId, appWidgetIds) ->
                // 删除对应的 MyWidget 记录并获取 MyWidgetEntity
                val myWidgetEntity = widgetRepo.myWidgetDao().findConfigById(myWidgetId)?.takeIf { !it.isDeleted }
                //               如果 myWidgetEntity 不为空，加入结果
                if (myWidgetEntity != null) {
                    // Groups whose config is missing or flagged deleted are dropped, so their app
                    // widget ids get no refresh. For example, ids [5, 6, 7], where 5 and 6 map to
                    // myWidgetId 3 and 7 has a null myWidgetId, yield the single pair (entity 3,
                    // [5, 6]).
                    acc.add(Pair(myWidgetEntity, appWidgetIds))
                }
                // The same list is returned at each step, and because groupBy keeps insertion
                // order, pairs follow the first appearance of each myWidgetId in widgetIds.
                acc
            }
    }

    /**
     * 获取距离目的地小组件并且把更新任务塞入队列
     */
    internal fun enqueueDistanceUpdates(
        readyOfDataPair: List<Pair<MyWidgetEntity, List<Int>>>,
        mockTime: OffsetDateTime,
    ) {

        // Seconds are cut off the last update time. A widget never fetched (no updateTime, as
        // one just saved and pinned) counts as updated long ago, so the PIN after its binding
        // fetches it.
        val workerRequests = readyOfDataPair.map { (myWidgetEntity, appWidgetIds) ->
            val myWidget = EventMapper.toDto(myWidgetEntity)

            // 开启之后最后一次的更新时间
            val lastUpdateTime =
                (myWidget.updateTime ?: OffsetDateTime.MIN).withSecond(0).withNano(0)

            // TICK 指令直接更新，PIN 指令按一分钟间隔判断，其余按远程配置的间隔判断
            val shouldUpdate = mockTime.toRefreshType()?.let {
                // toRefreshType gives null for an ordinary time, which falls through to the
                // remote-config interval (300 seconds by default). For example, a last update at
                // 10:00 with mock 10:04:30 gives a cutoff of 09:59:30, so the widget is skipped.
                when (it) {
                    // PIN refreshes only when the truncated last update is more than a minute old:
                    // last 10:05 with mock 10:06:00 is skipped, while mock 10:06:01 refreshes.
                    TimeTick.PIN -> lastUpdateTime.isBefore(mockTime.minusMinutes(1))

                    // TICK refreshes regardless of when the widget was last updated.
                    TimeTick.TICK -> true
                }
            } ?: lastUpdateTime.isBefore(
                mockTime.minusSeconds(
                    remoteConfig.source.getLong(
                        "distance_data_refresh_interval", 300L
                    )
                )
            )

            AppLogger.debug("shouldUpdate: $shouldUpdate, lastUpdateTime: $lastUpdateTime, currentTime: $mockTime")

            // Skipped widgets still get a partial update that sets only the map pin image;
            // partiallyUpdateAppWidget merges it into the existing views rather than replacing the
            // layout.
            if (!shouldUpdate) {
                AppLogger.error("mockTimeType:${mockTime.toRefreshType()}, skip this turn cause the refresh interval is not arrived")
                val newRemoteViews = RemoteViews(context.packageName, -1).apply {
                    this.setImageViewResource(R.id.iv_map_pin, R.drawable.ddd_map_pin)
                }
                appWidgetManager.partiallyUpdateAppWidget(
                    appWidgetIds.toIntArray(), newRemoteViews
                )
            }

            // 如果达到刷新时间，返回任务，否则返回null
            if (shouldUpdate) Pair(myWidget, appWidgetIds) else null
        }


        // Each widget that passed gets a two-step chain, a fetch worker and then
        // UpdateAppWidgetsWorker, both with the same input ids and tag.
        workerRequests.filterNotNull().forEach { (myWidget, appWidgetIds) ->

            val inputData = Data.Builder().putAll(
                mapOf(
                    "key_my_widget_id" to myWidget.id,
                    "key_app_widget_ids" to appWidgetIds.toIntArray(),
                )
            ).build()


            // PIN 指令不延时，否则取创建时间的秒数（缺省时用默认延时），最多等待30秒
            val delay = mockTime.toInstant().epochSecond % 60

            // PIN starts at once. Otherwise the delay is the second-of-minute of createTime, or of
            // mockTime (epochSecond % 60) when createTime is null, capped at 30. For example,
            // second 45 gives 30 and second 12 gives 12.
            val actualDelay = mockTime.toRefreshType()
                ?.takeIf { refreshType -> refreshType == TimeTick.PIN }?.let {
                    0L
                } ?: run {
                val diffSeconds = myWidget.createTime?.second?.toLong() ?: delay
                if (diffSeconds > 30L) {
                    30L
                } else {
                    diffSeconds
                }
            }

            // The tag format is the same as in refreshWidgetRecords, so each path's cancel also
            // clears work the other queued for the same widget config.
            val workName = "${myWidget.type}-${myWidget.style}-${myWidget.size}-${myWidget.id}"

            // 先取消同一标签的已有任务，再重新放入队列
            workManager.cancelAllWorkByTag(workName)

            // Enqueue errors are logged, and the loop goes on to the remaining widgets; the cancel
            // above has already run by then.
            runCatching {

                // 先启动一个等待实际延时触发的工作
                workManager.beginWith(
                    listOf(
                        OneTimeWorkRequestBuilder<FetchWidgetInfoForDistanceWorker>()
                            .addTag(workName)
                            .setInitialDelay(actualDelay, TimeUnit.SECONDS)
                            .setInputData(inputData).build()
                    )
                ).then(
                    listOf(
                        OneTimeWorkRequestBuilder<UpdateAppWidgetsWorker>()
                            .addTag(workName).setInputData(inputData)
                            .build()
                    )
                ).enqueue()

                AppLogger.error("The task has been queued and will be executed in the soonest $actualDelay seconds.")
            }.onFailure { ErrorLogger.logErrorWithTag(null, it) }
        }
    }

    /**
     * 刷新相册组件的记录
     */
    internal suspend fun refreshWidgetRecords(
        readyOfDataPair: List<Pair<MyWidgetEntity, List<Int>>>,
        mockTime: OffsetDateTime,
    ) {
        // Unlike the distance path, a missing updateTime falls back to mockTime, so the hourly and
        // daily checks below treat a never-updated widget as current and skip it.
        val workerRequests = readyOfDataPair.map { (myWidgetEntity, appWidgetIds) ->
            val myWidget = EventMapper.toDto(myWidgetEntity)

            // 开启之后最后一次的更新时间
            val lastUpdateTime = myWidget.updateTime ?: mockTime

            // Each branch yields whether to schedule a redraw, and some branches write to Room
            // first.
            val shouldUpdate = when (myWidget.type) {
                // Elapsed seconds are measured from the truncated updateTime to the real clock,
                // not mockTime, with a null updateTime counting from epoch zero. The carried-over
                // remainder is added, and the total is divided by refreshInterval, which must be
                // positive because zero makes the Long division throw.
                WidgetType.Photo -> {
                    // A non-photo extraData yields null for the whole entry. Worked case: 60 s
                    // elapsed plus 20 s remainder with a 30 s interval gives total 80, so 2 steps
                    // with remainder 20; from playingIndex 4 of 5 photos, the next index is (2 +
                    // 4) mod 5 = 1.
                    val extraData =
                        myWidget.extraData.takeIf { it is PhotoWidgetExtraData } as? PhotoWidgetExtraData
                            ?: return@map null
                    // 获取应该刷新的照片数量
                    (myWidget.updateTime?.withSecond(0)?.let { it.toInstant().epochSecond } ?: 0L)
                        ?.let { lastUpdateTimeEpoch -> OffsetDateTime.now().toEpochSecond() - lastUpdateTimeEpoch } // 和上次更新时间取差值(秒)
                        ?.let { diffTime -> (diffTime + extraData.lastRemainedTime) to extraData.refreshInterval.toLong() }
                        ?.let { (totalSeconds, refreshInterval) ->
                            abs(totalSeconds / refreshInterval).toInt() to
                                (if (totalSeconds > refreshInterval) totalSeconds % refreshInterval else 0L)
                        } // 和间隔相除
                        ?.let { (totalOfPhotosToBeUpdated, nextLastRemainedTime) ->
                            if (totalOfPhotosToBeUpdated <= 0) {
                                // Less than one interval saves nothing, so updateTime stays
                                // unchanged and the elapsed time keeps growing until a later call.
                                AppLogger.debug("skip this turn cause the refresh interval is not arrived")
                                return@let null
                            }
                            val photoList = extraData.photoList
                            // An empty list also skips, which keeps the mod below from dividing by
                            // zero.
                            if (photoList.isEmpty()) {
                                AppLogger.debug("skip this turn cause the refresh interval is not arrived")
                                return@let null
                            }
                            val photoCount = photoList.size
                            // Wraps past the end of the list; for example, 3 steps from index 4 of
                            // 5 photos gives 2.
                            val nextIndex =
                                (totalOfPhotosToBeUpdated + extraData.playingIndex).mod(
                                    photoCount
                                )


                            AppLogger.debug("photoCount: $photoCount, currentIndex= ${extraData.playingIndex}, nextIndex = $nextIndex")

                            val nextExtraData = PhotoWidgetExtraData(
                                photoList, extraData.refreshInterval, nextIndex, nextLastRemainedTime
                            )

                            // The next turn counts from now; the remainder carries over.
                            myWidget.copy(extraData = nextExtraData, updateTime = OffsetDateTime.now())
                        }?.also { widgetRecord ->
                            AppLogger.debug("Update ${myWidget.buildCacheKey()} End")
                            // Because the write happens inside also, the != null check makes
                            // shouldUpdate true only when a new record was built and stored.
                            widgetRepo.myWidgetDao().update(EventMapper.toEntity(widgetRecord))
                            AppLogger.debug("Update ${myWidget.buildCacheKey()}'s Record in Room")
                        } != null
                }

                // Weather compares year-month-day-hour strings, so any change of clock hour
                // triggers a refresh: 10:59 against 11:00 refreshes, while 10:01 against 10:59
                // does not.
                WidgetType.Weather -> {
                    val lastUpdateHourString =
                        lastUpdateTime.format(DateTimeFormatter.ofPattern("yyyyMMdd'T'HH"))
                    val currentHourString =
                        mockTime.format(DateTimeFormatter.ofPattern("yyyyMMdd'T'HH"))
                    if (lastUpdateHourString != currentHourString) {
                        AppLogger.debug("Update ${myWidget.buildCacheKey()}'s Record in Room")
                        // The entity is written back exactly as it was read.
                        widgetRepo.myWidgetDao().update(myWidgetEntity)
                        true
                    } else {
                        false
                    }
                }

                // X-Panel and distance widgets are never scheduled from this path (they have their
                // own: XPanelUpdateUseCase, enqueueDistanceUpdates).
                WidgetType.XPanel, WidgetType.Distance -> false
                // Same hourly check as weather, but nothing is written to Room.
                WidgetType.Clock -> {
                    val lastUpdateHourString =
                        lastUpdateTime.format(DateTimeFormatter.ofPattern("yyyyMMdd'T'HH"))
                    val currentHourString =
                        mockTime.format(DateTimeFormatter.ofPattern("yyyyMMdd'T'HH"))
                    lastUpdateHourString != currentHourString
                }

                // Calendar compares only the date, so 23:59 against 00:00 the next day refreshes,
                // while two times on the same day do not.
                WidgetType.Calendar -> {
                    val lastUpdateDateString =
                        lastUpdateTime.format(DateTimeFormatter.ofPattern("yyyyMMdd'T'"))
                    val currentDateString =
                        mockTime.format(DateTimeFormatter.ofPattern("yyyyMMdd'T'"))
                    if (lastUpdateDateString != currentDateString) {
                        AppLogger.debug("Update ${myWidget.buildCacheKey()}'s Record in Room")
                        widgetRepo.myWidgetDao().update(myWidgetEntity)
                        true
                    } else {
                        false
                    }

                }

            }

            // 如果达到刷新时间，返回任务，否则返回null
            if (shouldUpdate) Pair(myWidget, appWidgetIds) else null
        }



        // Here each widget gets only UpdateAppWidgetsWorker, with no fetch step. runCatching's
        // result is discarded, so a failure ends work for that widget and the loop continues.
        workerRequests.filterNotNull().forEach { (myWidget, appWidgetIds) ->

            runCatching {
                Data.Builder().putAll(
                    mapOf(
                        "key_my_widget_id" to myWidget.id,
                        "key_app_widget_ids" to appWidgetIds.toIntArray()
                    )
                ).build().let { inputData ->
                    val workName = "${myWidget.type}-${myWidget.style}-${myWidget.size}-${myWidget.id}"
                    val request = OneTimeWorkRequestBuilder<UpdateAppWidgetsWorker>()
                        .addTag(workName)
                        .setInputData(inputData)
                        .build()

                    // Cancelling first replaces any pending chain under this tag, including a
                    // fetch-and-update chain queued by the distance path.
                    workManager.cancelAllWorkByTag(workName)
                    workManager.enqueue(request)
                }
            }

        }
    }

    /**
     * 刷新空状态
     */
    internal suspend fun refreshEmptyState(shouldUpdate: Boolean) {
        // 获取所有已绑定的自身组件ID
        val myWidgetIds = withContext(Dispatchers.IO) {
            // Runs on the IO dispatcher and keeps the keys whose list of bound app widget ids is
            // non-empty.
            widgetRepo.getAllAppWidgetIds(context).mapValues { it.value.size }.filterValues { it > 0 }
                .keys.toList()
        }

        // 桌面存在组件且无需更新，清理任务
        if (myWidgetIds.isNotEmpty()) {
            // cancelAllWork cancels every unfinished job of this WorkManager, not only the jobs
            // tagged here.
            if (!shouldUpdate) workManager.cancelAllWork()
        }

        // 桌面没有任何组件且需要更新，放入占位任务
        val hasEmptyState = myWidgetIds.isEmpty()
        // With no widgets and shouldUpdate true, the placeholder is queued. With widgets present
        // and shouldUpdate true, this method changes nothing.
        if (hasEmptyState && shouldUpdate) {
            workManager.enqueue(listOf(dummyWorkRequest))
        }
    }
}
