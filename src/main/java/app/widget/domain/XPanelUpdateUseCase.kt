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
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.withContext
import logging.Logger
import mapper.toDto
import mapper.toEntity
import model.ExtraData
import model.MyWidget
import model.name
import state.StateHolder
import app.vivo.ErrorLogger
import widget.enumeration.WidgetSize
import widget.enumeration.WidgetType
import java.time.format.DateTimeFormatter
import java.util.concurrent.TimeUnit

@Suppress("NOTHING_TO_INLINE")
class XPanelUpdateUseCase(
  val context: Context,
  val widgetRepo: WidgetRepo,
  val appWidgetManager: AppWidgetManager,
  val scope: CoroutineScope,
  val config: GetDeviceStatusFlowUseCase,
  val stateSource: StateHolder,
  val workManager: WorkManager
) {
  /**
   * The 5000-day delay keeps this request pending rather than running; it is enqueued only when no
   * app widget ids are stored and isAddedToInitialize is true.
   */
  val dummyWorkRequest: OneTimeWorkRequest = OneTimeWorkRequest.Builder(
    DummyWorker::class.java
  )
    .setInitialDelay(5000, TimeUnit.DAYS)
    .build()
  private suspend fun checkUpdates(
    ids: IntArray,
    status: DeviceStatus
  ) {
    Logger.setTag("CheckUpdateForXPanelUseCase")
    Logger.info("tryUpdate: ${ids.toSet()}")
		// Returned rows are grouped by myWidgetId. Groups with a null myWidgetId or no app widget
		// ids are dropped before any lookup.
		widgetRepo.appWidgetDao()
      .deleteByIds(ids)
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
			// Only non-removable XPanel widgets go on; an id with no stored widget drops out here.
			widgetRepo.myWidgetDao().getOneByWidgetId(
				it.first
			)?.takeIf { widget ->
				!widget.isRemovable && widget.widgetType == WidgetType.XPanel
			}?.let { widget -> widget to it.second }
		}
      .filterNotNull()
      .map {
			val dto = it.first.toDto()
			val extraData = dto.extraData
			if (extraData !is ExtraData.XPanel) {
				return@map null
			}
			val xPanelData = ExtraData.XPanel(
				status.battery.level,
				status.battery.state,
				status.network.ssid,
				status.network.operatorName,
				status.network.signalStrength,
				status.switches.mobileData,
				status.switches.wifi,
				status.switches.bluetooth,
				status.switches.airplaneMode
			)
			// A null updatedAt never counts as the same day, so a widget never stamped always gets
			// an update.
			val sameDay = dto.updatedAt?.format(
				DateTimeFormatter.ISO_LOCAL_DATE
			) == status.time.format(DateTimeFormatter.ISO_LOCAL_DATE)
			(dto to it.second).takeIf {
				// Update when any status field differs or the calendar day has changed since the
				// last stamp.
				extraData != xPanelData || !sameDay
			}?.also {
				// Small widgets are skipped while the fields compared here are unchanged
				if (dto.size == WidgetSize.SMALL &&
					extraData.wifi == status.switches.wifi &&
					extraData.bluetooth == status.switches.bluetooth &&
					extraData.batteryLevel == status.battery.level &&
					extraData.signalStrength == status.network.signalStrength &&
					sameDay
				) {
					return@map null
				}
			}?.also {
				// Storing status.time as updatedAt means a later call with equal data on the same
				// day skips this widget.
				val updated = dto.copy(
					extraData = xPanelData,
					updatedAt = status.time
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
			val first = it.first
			val second = it.second
			val inputData = workDataOf(
				"key_my_widget_id" to first.id,
				"key_app_widget_ids" to second.toIntArray()
			)
			// One tag per widget, so cancelling by tag first leaves only the newest update request
			// queued for it.
			val workName = "${first.type}-${first.style}-${first.size}-${first.id}"
			val build = OneTimeWorkRequest.Builder(
				UpdateAppWidgetsWorker::class.java
			)
				.addTag(workName)
				.setInputData(inputData)
				.build()
			workManager.cancelAllWorkByTag(workName)
			// A failed enqueue is logged and not rethrown, so the remaining widgets are still
			// handled.
			try {
				workManager.enqueue(build)
			} catch (th: Throwable) {
				ErrorLogger.logError(null, th)
			}
		}
  }

  private suspend inline fun myWidgetDao(
    myWidget: MyWidget
  ) = widgetRepo.myWidgetDao()
    .insert(myWidget.toEntity())

  private suspend fun ensureWorkScheduled(
    isAddedToInitialize: Boolean
  ) {
    try {
      val widgetIds = withContext(Dispatchers.IO) {
        widgetRepo.appWidgetDao().findAllIds()
      }
      if (widgetIds.isNotEmpty() && !isAddedToInitialize) {
        workManager.d()
      }
			if (widgetIds.isEmpty() && isAddedToInitialize) {
				workManager.enqueue(
          dummyWorkRequest
        )
			}
    } catch (th: Throwable) {
      ErrorLogger.logError(null, th)
    }
  }

  /**
   * Only changes of isAddedToInitialize trigger a check, and a new value cancels a check still
   * running.
   */
  fun observeUpdates(): Job = stateSource.stateFlow
    .map { it.isAddedToInitialize }
    .distinctUntilChanged()
    .mapLatest {
      ensureWorkScheduled(it)
    }
    .onEach { }
    .launchIn(scope)
}
