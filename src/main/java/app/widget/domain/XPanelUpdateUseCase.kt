/*
 * Writes device status into stored X-Panel widgets and schedules their redraw. tryUpdate maps app
 * widget ids to their stored widget configs and keeps only live XPanel widgets whose data or day
 * has changed. It saves the new snapshot and updateTime to the database, then enqueues one
 * UpdateAppWidgetsWorker per widget. Each enqueue first cancels any pending work with the same
 * tag. workaroundForWorkManager adjusts the WorkManager queue based on whether any app widgets
 * exist.
 */
package app.widget.domain

import android.appwidget.AppWidgetManager
import android.content.Context
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.workDataOf
import fendedor.ios.widget.topwidgets.data.widget.WidgetRepo
import fendedor.ios.widget.topwidgets.work.DummyWorker
import fendedor.ios.widget.topwidgets.work.UpdateAppWidgetsWorker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.withContext
import logging.AppLogger as Logger
import app.event.mapper.EventMapper
import app.eventbus.EventBus
import dto.MyWidgetDto
import dto.WidgetExtraData
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.flatMapLatest
import app.vivo.ErrorLogger
import widget.enumeration.WidgetSize
import widget.enumeration.WidgetType
import java.time.format.DateTimeFormatter
import java.util.concurrent.TimeUnit

/**
 * The suppression covers the private inline helper myWidgetDao, which takes no lambda.
 */
@Suppress("NOTHING_TO_INLINE")
class XPanelUpdateUseCase(
  val context: Context,
  val widgetRepo: WidgetRepo,
  val appWidgetManager: AppWidgetManager,
  val scope: CoroutineScope,
  val config: GetDeviceStatusFlowUseCase,
  val eventBus: EventBus,
  val workManager: WorkManager
) {
  /**
   * With a 5000-day delay, this request stays pending rather than running. The same instance is
   * reused on every enqueue.
   */
  val dummyWorkRequest: OneTimeWorkRequest = OneTimeWorkRequest.Builder(
    DummyWorker::class.java
  )
    .setInitialDelay(5000, TimeUnit.DAYS)
    .build()
  /**
   * Widgets are processed one after another, and each one's database write finishes before its
   * work request is enqueued.
   */
  suspend fun tryUpdate(
    ids: IntArray,
    status: DeviceStatus
  ) {
    Logger.setTag("CheckUpdateForXPanelUseCase")
    Logger.info("tryUpdate: ${ids.toSet()}")
		// App widget ids with no stored row are dropped. Rows are then grouped per myWidgetId, so
		// ids [5, 6, 7], with 5 and 6 pointing to widget 2, yield (2, [5, 6]).
		ids.toList().mapNotNull { widgetRepo.appWidgetDao().getAppWidgetById(it) }
      .groupBy {
			it.myWidgetId
		}
      .mapValues {
			it.value.map { it.appWidgetId }
		}
      .toList()
      .mapNotNull { (widgetId, appWidgetIds) ->
			if (widgetId != null && appWidgetIds.isNotEmpty()) widgetId to appWidgetIds else null
		}
      .also {
			Logger.setTag("CheckUpdateForXPanelUseCase")
			Logger.info("pairs: $it")
		}
      .map {
			// Only XPanel widgets that are not deleted go on; an id with no stored widget drops out here.
			widgetRepo.myWidgetDao().findConfigById(
				it.first
			)?.takeIf { widget ->
				!widget.isDeleted && widget.type == WidgetType.XPanel
			}?.let { widget -> widget to it.second }
		}
      .filterNotNull()
      .map {
			// A widget whose extraData is not the XPanel kind gets neither a database write nor a
			// work request.
			val dto = EventMapper.toDto(it.first)
			val extraData = dto.extraData
			if (extraData !is WidgetExtraData.XPanelWidgetExtraData) {
				return@map null
			}
			val switches = status.shortcutButtonStatus
			val xPanelData = WidgetExtraData.XPanelWidgetExtraData(
				status.batteryInfo.remainBatteryPercent,
				status.batteryInfo.status,
				status.storageInfo.usedSize,
				status.storageInfo.totalSize,
				status.storageInfo.percent,
				switches.isBluetoothEnabled,
				switches.isWifiEnabled,
				switches.isCellularEnabled,
				switches.isFlashlightOn
			)
			// A null updateTime never counts as the same day, so a widget never stamped always gets
			// an update.
			val sameDay = dto.updateTime?.format(
				DateTimeFormatter.ISO_LOCAL_DATE
			) == status.dateTime.format(DateTimeFormatter.ISO_LOCAL_DATE)
			(dto to it.second).takeIf {
				// Equal data on the same day gives null here, and the widget drops out before any
				// database write.
				extraData != xPanelData || !sameDay
			}?.also {
				// Small widgets are skipped while the fields compared here are unchanged
				if (dto.size == WidgetSize.SMALL &&
					extraData.isWifiEnabled == switches.isWifiEnabled &&
					extraData.isBluetoothEnabled == switches.isBluetoothEnabled &&
					extraData.batteryPercent == status.batteryInfo.remainBatteryPercent &&
					extraData.isCellularEnabled == switches.isCellularEnabled &&
					sameDay
				) {
					// Storage, battery status and flashlight are not compared. A small widget
					// where only the used storage changed is therefore skipped, and its stored row
					// keeps the old data.
					return@map null
				}
			}?.also {
				// Storing status.dateTime as updateTime means a later call with equal data on the same
				// day skips this widget.
				val updated = dto.copy(
					extraData = xPanelData,
					updateTime = status.dateTime
				)
				Logger.info("Update ${dto.name} End")
				myWidgetDao(
					updated
				)
				Logger.info("Update ${dto.name}'s Record in Room")
			}
		}
      .filterNotNull()
      .forEach {
			// first is the updated widget's DTO, and second holds every app widget id showing it.
			val first = it.first
			val second = it.second
			val inputData = workDataOf(
				"key_my_widget_id" to first.id,
				"key_app_widget_ids" to second.toIntArray()
			)
			// The tag is unique per widget. Cancelling it before the enqueue leaves only the
			// newest update request for that widget.
			val workName = "${first.type}-${first.style}-${first.size}-${first.id}"
			val build = OneTimeWorkRequest.Builder(
				UpdateAppWidgetsWorker::class.java
			)
				.addTag(workName)
				.setInputData(inputData)
				.build()
			workManager.cancelAllWorkByTag(workName)
			// An enqueue failure is logged, and the loop goes on with the next widget.
			try {
				workManager.enqueue(build)
			} catch (th: Throwable) {
				ErrorLogger.logError(null, th)
			}
		}
  }

  /**
   * Converts the DTO to an entity and overwrites the stored widget row.
   */
  private suspend inline fun myWidgetDao(
    myWidget: MyWidgetDto
  ) = widgetRepo.myWidgetDao()
    .update(EventMapper.toEntity(myWidget))

  /**
   * Only two of the four cases act. Widgets present without isAddedToInitialize cancels all work,
   * including the dummy request. No widgets with isAddedToInitialize enqueues the dummy request.
   */
  suspend fun workaroundForWorkManager(
    isAddedToInitialize: Boolean
  ) {
    try {
      val widgetIds = withContext(Dispatchers.IO) {
        widgetRepo.getAllAppWidgetIds(context).values.flatten()
      }
      if (widgetIds.isNotEmpty() && !isAddedToInitialize) {
        workManager.cancelAllWork()
      }
			if (widgetIds.isEmpty() && isAddedToInitialize) {
				workManager.enqueue(
          dummyWorkRequest
        )
			}
    } catch (th: Throwable) {
      // Failures from reading widget ids or from WorkManager are logged and not rethrown.
      ErrorLogger.logError(null, th)
    }
  }

  /**
   * Follows the XpanelFlag that the widget refresh publishes: while X-Panel widgets are on the
   * home screen, each device status (battery, storage, Bluetooth, Wi-Fi, cellular, torch, time)
   * is checked against them; a new flag cancels the running check.
   */
  @OptIn(ExperimentalCoroutinesApi::class)
  fun observeUpdates(): Job = eventBus.eventFlow
    .filterIsInstance<app.eventbus.XpanelFlag>()
    .distinctUntilChanged()
    .flatMapLatest { flag ->
      kotlinx.coroutines.flow.flow<Any?> { FlatMapLatestContinuation(this@XPanelUpdateUseCase).transform(this, flag) }
    }
    .onEach { CheckUpdateInvoke(this).invoke(it as DeviceStatus) }
    .launchIn(scope)
}
