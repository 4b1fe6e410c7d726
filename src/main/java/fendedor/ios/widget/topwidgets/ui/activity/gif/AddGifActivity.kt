/*
 * Runs the screen for adding or editing a GIF widget. onCreate seeds GifViewModel from one of
 * three sources, wires up callbacks and tracking, and sets the Compose content. When a preview is
 * confirmed, handlePreviewAdd saves the widget if that size's config.json is already under
 * filesDir; otherwise it downloads the GIF for that size. loadPreviewData cancels the jobs kept in
 * the activity's fields, then starts either an offline task or a timeout task plus a load task.
 * Because the job fields are shared, a new request can cancel the one before it.
 */
package fendedor.ios.widget.topwidgets.ui.activity.gif

import analytics.EventKeys
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import callbacks.ActivityCallbacks
import style.GifStyle
import widget.style.StyleOption as WidgetStyle
import config.ConfigRepo
import dagger.hilt.android.AndroidEntryPoint
import gifpreview.OfflinePreviewTask
import gifpreview.PreviewLoadTask
import gifpreview.PreviewTimeoutTask
import java.io.File
import java.time.OffsetDateTime
import java.util.Locale
import javax.inject.Inject
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import lambdas.ActivityAction
import lambdas.ActivityLazyInit
import notice.MissingResourceNotice
import preview.PreviewSource
import resources.SharedResources
import scope.AppScope
import screen.ScreenSetup
import settings.SettingsHelper
import styles.StyleNames
import theme.ScreenContainer
import tracker.ActivityTracker
import logging.EventLogger
import usecase.IsNetworkAvailableUseCase
import userdata.UserDataRepo
import widgetentity.WidgetEntity
import widgetmodel.WidgetJson
import widgetmodel.WidgetSettings
import widgettype.WidgetType

@AndroidEntryPoint
class AddGifActivity : Hilt_AddGifActivity() {

    val widgetType = WidgetType.Gif
    override val style: WidgetStyle = GifStyle("Gif1")
    val viewModel: GifViewModel by viewModels()
    val deferredValue by lazy(ActivityLazyInit(this, 6))
    var settingsHelper: SettingsHelper? = null
    /**
     * previewJob holds the running GIF download; handlePreviewAdd cancels it before starting
     * another, so this path never runs two downloads at once.
     */
    var hasPendingLoad = false
    var previewJob: Job? = null
    var collectJob: Job? = null
    var networkJob: Job? = null

    @Inject lateinit var isNetworkAvailableUseCase: IsNetworkAvailableUseCase
    @Inject lateinit var userDataRepo: UserDataRepo
    @Inject lateinit var configRepo: ConfigRepo

    /**
     * Setting the field to null after cancelling means a second call, or a call before any launch,
     * does nothing because of the safe call.
     */
    fun cancelCollectJob() { collectJob?.cancel(); collectJob = null }
    fun cancelNetworkJob() { networkJob?.cancel(); networkJob = null }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        val packDescription = extraData

        // Precedence is widgetId above 0 (edit), then non-empty extra data (preset), then
        // loadDefault; for example, widgetId 0 with null extra data loads the default. The preset
        // branch needs initialStyle to be a GifStyle, or the cast throws.
        if (widgetId > 0L) viewModel.loadWidget(widgetId, widgetSize)
        else if (!packDescription.isNullOrEmpty()) viewModel.loadPreset(widgetSize, initialStyle as GifStyle, packDescription)
        else loadDefault()

        ActivityCallbacks.register(this, ActivityAction(this, 6))
        ScreenSetup.apply(this)
        ActivityTracker.attach(this)
        setWidgetContent {
            ScreenContainer { AddGifContent(this) }
        }
    }

    override fun onDestroy() {
        SharedResources.release()
        super.onDestroy()
    }

    companion object {
        /**
         * The config path comes from viewModel.currentState rather than e, and currentState must
         * be a PreviewItem or the cast throws; for a gif id 42 and size key m the path is
         * gifs/42/m/config.json under filesDir.
         */
        fun handlePreviewAdd(activity: AddGifActivity, e: GifViewModel.PreviewItem) {
            val viewModel = activity.viewModel
            val filesDir = viewModel.context.filesDir
            val path = "gifs/${(viewModel.currentState as GifViewModel.PreviewItem).gif.id}/${(viewModel.currentState as GifViewModel.PreviewItem).size.key}/config.json"
            // The GIF config for this size is already on disk, so the widget can be saved right away
            if (File(filesDir, path).exists()) {
                val gif = e.gif
                val widgetSettings = WidgetSettings.Gif(
                    activity.viewModel.width,
                    activity.viewModel.height,
                    gif.name,
                    gif.coverUrl,
                    gif.previewUrl,
                    gif.smallUrl,
                    gif.mediumUrl,
                    gif.largeUrl
                )
                // An existing widget is copied with the new style and settings, keeping its other
                // fields; otherwise a new entity gets id 0 and the settings stored as JSON text.
                val existingWidget = activity.viewModel.existingWidget
                if (existingWidget != null) {
                    activity.updateWidget(existingWidget.copy(style = GifStyle(gif.id), settings = widgetSettings))
                } else {
                    // withNano(0) drops fractions of a second, so 12:00:05.789 is stored as
                    // 12:00:05.
                    val time = OffsetDateTime.now().withNano(0)
                    val json = WidgetJson.get().encodeToString(WidgetSettings.serializer(), widgetSettings)
                    activity.addWidget(WidgetEntity(0L, "", activity.widgetType, gif.id, e.size, time, json))
                }
                // Three add-click events are logged: one keyed by source, size and style, one by
                // style name, and one "all"; the two size events are logged only when
                // e.sizeSelected is true.
                val source = activity.entrySource.name.lowercase(Locale.ROOT)
                val eventKey = EventKeys.build(source, e.size, GifStyle(gif.id))
                EventLogger.log("preview_add_click", eventKey)
                EventLogger.log("preview_add_click", "typename_" + StyleNames.of(GifStyle(gif.id)))
                EventLogger.log("preview_add_click", "all")
                if (e.sizeSelected) {
                    EventLogger.log("preview_size_click", eventKey)
                    EventLogger.log("preview_size_click", "all")
                }
            } else {
                val gif = e.gif
                // Pick the GIF url that matches the selected widget size
                val gifUrl = when (e.size.ordinal) {
                    0 -> gif.smallUrl
                    1 -> gif.mediumUrl
                    2 -> gif.largeUrl
                    else -> throw NoWhenBranchMatchedException()
                }
                // An empty url shows the notice and starts no download.
                if (gifUrl.isEmpty()) {
                    MissingResourceNotice.show(activity)
                } else {
                    // The download runs in AppScope.scope rather than lifecycleScope, so
                    // destroying the activity does not cancel it.
                    activity.previewJob?.cancel()
                    activity.previewJob = AppScope.scope.launch(block = GifDownloadTask(activity, gifUrl, e, null))
                }
            }
        }

        fun loadPreviewData(service: PreviewSource, activity: AddGifActivity) {
            // Both jobs are cleared before either branch runs, so an earlier collection or timeout
            // cannot overlap the new load.
            activity.cancelCollectJob()
            activity.cancelNetworkJob()
            if (!activity.isNetworkAvailableUseCase()) {
                // The offline task is not stored in a field, so the next call's cancel helpers do
                // not reach it.
                activity.lifecycleScope.launch(block = OfflinePreviewTask(activity, service, null))
            } else {
                checkNotNull(activity.userDataRepo) { "userDataRepo" }
                // The configured seconds become a Duration; for example, 15 becomes 15 seconds.
                val timeout = activity.configRepo.loadTimeoutSeconds().toDuration(DurationUnit.SECONDS)
                // Only the timeout task on Dispatchers.IO is kept in networkJob; the load task on
                // the next line is launched without being stored.
                activity.networkJob = activity.lifecycleScope.launch(Dispatchers.IO, block = PreviewTimeoutTask(timeout, activity, service, null))
                activity.lifecycleScope.launch(block = PreviewLoadTask(activity, service, null))
            }
        }
    }
}
