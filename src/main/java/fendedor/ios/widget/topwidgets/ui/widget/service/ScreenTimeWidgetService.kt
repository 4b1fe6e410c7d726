/*
 * Supplies the rows of a collection app widget, one per screen-time entry. The factory reads the
 * size, the style and a JSON settings blob from the intent extras once, in init. onCreate and
 * onDataSetChanged rebuild the item list from those settings. getViewAt fills each row: the layout
 * comes from the size and style, then the colours, duration text, icon and progress bars are set.
 * Icons are drawn with Coil and cached as PNG files under filesDir. They are exposed as
 * FileProvider content URIs with read permission granted to every home app, because the launcher
 * loads the image URI itself.
 */
package fendedor.ios.widget.topwidgets.ui.widget.service

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.graphics.Bitmap
import android.net.Uri
import android.util.Log
import android.view.View
import android.widget.RemoteViews
import android.widget.RemoteViewsService
import androidx.core.content.FileProvider
import androidx.core.graphics.drawable.toBitmap
import coil.imageLoader
import coil.request.ImageRequest
import coil.transform.RoundedCornersTransformation
import colorconvert.toColorInt
import colorutil.ColorUtils
import fendedor.ios.widget.topwidgets.R
import formatting.StateFlowFactory
import icondata.TextValue
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import logging.AppLogger as Logger
import screentime.WidgetConfigData
import screentime.WidgetItem
import screentime.WidgetSettings
import uiutil.ColorParser
import uiutil.dp
import widgetlayout.LayoutIds
import widgetsize.WidgetConfig
import style.ScreenTimeStyle
import java.io.File
import java.io.FileOutputStream

class ScreenTimeWidgetService : RemoteViewsService() {

    override fun onGetViewFactory(intent: Intent): RemoteViewsFactory {
        return UseTimeRemoteViewsFactory(applicationContext, intent)
    }

    class UseTimeRemoteViewsFactory(
        private val context: Context,
        intent: Intent
    ) : RemoteViewsFactory {
        /**
         * A value of 0 means no id was passed, and onDataSetChanged then skips the config refresh.
         */
        private val widgetId: Long = intent.getLongExtra("extra_widget_id", 0L)
        private var widgets: List<WidgetItem> = emptyList()
        private var widgetSize: WidgetConfig = WidgetConfig.MEDIUM
        private var widgetStyle: ScreenTimeStyle = ScreenTimeStyle.ScreenTime1
        private var widgetData: WidgetSettings.WidgetSettingsData? = null

        init {
            // A missing extra keeps MEDIUM, and a name that is not a WidgetConfig constant also
            // falls back to MEDIUM.
            intent.getStringExtra("extra_widget_size")?.let { configName ->
                widgetSize = runCatching { WidgetConfig.valueOf(configName) }.getOrDefault(WidgetConfig.MEDIUM)
            }
            // valueOf throws on an unknown style name; onFailure resets the style to ScreenTime1.
            runCatching {
                intent.getStringExtra("extra_widget_style")?.let { styleName ->
                    widgetStyle = ScreenTimeStyle.valueOf(styleName)
                }
            }.onFailure {
                widgetStyle = ScreenTimeStyle.ScreenTime1
            }
            // Malformed JSON leaves widgetData null, so the list comes out empty and no custom
            // colours are applied.
            intent.getStringExtra("extra_widget_data")?.let { jsonStr ->
                widgetData = runCatching { Json.decodeFromString(WidgetSettings.WidgetSettingsData.serializer(), jsonStr) }.getOrNull()
            }
        }

        /**
         * The widget host renders RemoteViews in its own process and needs read access to the
         * content URI. Each activity that answers the HOME intent gets the grant, so a launcher
         * switch is covered on the next call.
         */
        private fun grantHomeAppsUriPermission(context: Context, uri: Uri) {
            // Grant read access to the URI to every HOME app
            val intent = Intent(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_HOME) }
            val homeApps: List<ResolveInfo> = context.packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
            homeApps.forEach { ri ->
                val targetPkg = ri.resolvePackageName ?: ri.activityInfo.packageName
                context.grantUriPermission(targetPkg, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
        }

        /**
         * If the cached file is present and non-empty, its URI is returned. Otherwise the PNG is
         * written to a temp file and renamed into place, so a reader never sees a half-written
         * icon. If the rename fails, a file already in place is used. Any error returns null, and
         * the row then gets no icon.
         */
        private fun saveIcon(cacheKey: String, bitmap: Bitmap): Uri? {
            return try {
                val dir = File(context.filesDir, "ScreenTime/icons")
                if (!dir.exists()) dir.mkdirs()

                val file = File(dir, cacheKey)
                // A zero-length file is treated as missing and gets rewritten.
                if (file.exists() && file.length() > 0) {
                    val uri = FileProvider.getUriForFile(
                        context,
                        context.packageName + ".provider",
                        file
                    )
                    grantHomeAppsUriPermission(context, uri)
                    return uri
                }

                // The nanoTime suffix gives each write its own temp file, so two concurrent writes
                // for one key do not interleave.
                val tmp = File(dir, "$cacheKey.${System.nanoTime()}.tmp")
                FileOutputStream(tmp).use { out ->
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
                }

                // Move the temp file into place
                if (tmp.renameTo(file)) {
                    val uri = FileProvider.getUriForFile(
                        context,
                        context.packageName + ".provider",
                        file
                    )
                    grantHomeAppsUriPermission(context, uri)
                    return uri
                }

                // Rename failed: delete the temp file and use the existing file if it is usable.
                tmp.delete()
                // A failed rename can mean another call already placed the file; it is used if
                // non-empty.
                if (file.exists() && file.length() > 0) {
                    val uri = FileProvider.getUriForFile(
                        context,
                        context.packageName + ".provider",
                        file
                    )
                    grantHomeAppsUriPermission(context, uri)
                    return uri
                }
                null
            } catch (e: Throwable) {
                null
            }
        }

        /**
         * Same existence check as saveIcon, but it never writes. It grants permission on every
         * hit, so a newly installed launcher can still read older cached icons.
         */
        private fun getCachedIconUri(cacheKey: String): Uri? {
            return try {
                val dir = File(context.filesDir, "ScreenTime/icons")
                val file = File(dir, cacheKey)
                if (file.exists() && file.length() > 0) {
                    val uri = FileProvider.getUriForFile(
                        context,
                        context.packageName + ".provider",
                        file
                    )
                    grantHomeAppsUriPermission(context, uri)
                    uri
                } else {
                    null
                }
            } catch (e: Throwable) {
                null
            }
        }

        /**
         * The first load uses only the settings decoded in init, with no refresh.
         */
        override fun onCreate() {
            Logger.setTag("UseTimeWidgetService")
            Logger.debug("onCreate for widgetId=$widgetId")
            loadWidgetData()
        }

        override fun onDataSetChanged() {
            Logger.setTag("UseTimeWidgetService")
            Logger.debug("onDataSetChanged for widgetId=$widgetId")
            // runBlocking holds this binder thread until the suspend refresh finishes; this
            // callback may do synchronous work. A failure is only logged, and the list is still
            // reloaded from widgetData.
            widgetId.let { wid ->
                if (wid != 0L) {
                    try {
                        runBlocking {
                            refreshWidgetConfig(this@UseTimeRemoteViewsFactory)
                        }
                    } catch (e: Exception) {
                        Log.e("UseTimeWidgetService", "Error refreshing config for widgetId=$wid", e)
                    }
                }
            }
            loadWidgetData()
        }

        override fun onDestroy() {}

        override fun getCount(): Int = widgets.size

        override fun getViewAt(position: Int): RemoteViews? {
            try {
                // Guards a position beyond the current list. Any other bad index throws and is
                // caught by the outer handler, which returns null.
                if (position >= widgets.size) return null

                val appWidget = widgets[position]

                // Uses the same layout that getLoadingView returns, so the placeholder and the
                // real row match.
                val layoutId = LayoutIds.Selector.select(widgetSize, widgetStyle)
                val itemView = RemoteViews(context.packageName, layoutId)
                try {
                    // Settings whose enabled flag is false are treated as absent, so the layout's
                    // own colours stay.
                    val effectiveData = widgetData?.takeIf { it.enabled }

                    effectiveData?.numberStyle?.let { numberInfo ->
                        val (transparencyVal, numberColor) = numberInfo.let { it.transparency to it.color }
                        Logger.setTag("ScreenTimeWidgetService")
                        Logger.debug("numberInfo color=${numberColor} transparency=${transparencyVal}")
                        // Number text uses transparency/100 × 0.5 as the value given to withAlpha:
                        // 100 gives 0.5 and 60 gives 0.3. App-name text below uses
                        // transparency/100 without halving.
                        val transparency = transparencyVal / 100f * 0.5f
                        itemView.setTextColor(R.id.dur_time, ColorUtils.withAlpha(transparency, ColorParser.parse(numberColor)).toColorInt())
                    }
                    val dur = appWidget.durationMillis
                    val name = appWidget.name
                    itemView.setTextViewText(R.id.dur_time, StateFlowFactory.formatDuration(dur))
                    val textBuilder = TextValue.TextValueBuilder(name)
                    // The icon edge length and corner radius both depend on style and size. They
                    // are part of the cache key, so each combination gets its own file.
                    val (size, space) = getIconSizes()

                    // Build cache key
                    val cacheKey = "st_icon_${name}_${size}_${space}.png"
                    // Try to get cached icon URI first
                    val cachedUri = getCachedIconUri(cacheKey)
                    // A cache hit skips the image load and the file write.
                    if (cachedUri != null) {
                        itemView.setImageViewUri(R.id.img_radioBtn, cachedUri)
                    } else {
                        // Not cached, load it with the image loader
                        val imageRequest = ImageRequest.Builder(context)
                            .data(textBuilder)
                            .transformations(RoundedCornersTransformation(space.toFloat(), space.toFloat(), space.toFloat(), space.toFloat()))
                            .size(size, size)
                            .placeholder(android.R.drawable.sym_def_app_icon)
                            .build()
                        // Blocks until Coil finishes; a null drawable leaves the image view at its
                        // layout default.
                        val drawable = runBlocking { context.imageLoader.execute(imageRequest).drawable }
                        drawable?.let { d ->
                            val bitmap = d.toBitmap()
                            bitmap?.let {
                                // A null URI from saveIcon leaves the icon unset without failing
                                // the row.
                                val uri = saveIcon(cacheKey, it)
                                uri?.let {
                                    itemView.setImageViewUri(R.id.img_radioBtn, uri)
                                }
                            }
                        }
                    }

                    // Only these layouts have progress bars set; any other layout shows just the
                    // text and icon.
                    when (layoutId) {
                        R.layout.base_stat_widget_small_2,
                        R.layout.base_stat_widget_small_2_transparency,
                        R.layout.base_stat_widget_small_4,
                        R.layout.base_stat_widget_small_4_transparency,
                        R.layout.base_stat_widget_small_6,
                        R.layout.base_stat_widget_small_6_transparency,
                        R.layout.base_stat_widget_small_8,
                        R.layout.base_stat_widget_medium_4,
                        R.layout.base_stat_widget_large_4,
                        R.layout.base_stat_widget_large_4_transparency -> {
                            val allPercent = appWidget.progress
                            // For every style except ScreenTime4, under one second of use shows an
                            // empty bar, and anything longer shows at least 5. For example,
                            // progress 2 with 30 s of use becomes 5, and 500 ms becomes 0.
                            // ScreenTime4 uses the raw value.
                            val progress = if (widgetStyle != ScreenTimeStyle.ScreenTime4) {
                                if (dur < 1000) 0 else allPercent.coerceAtLeast(5)
                            } else allPercent
                            itemView.setProgressBar(R.id.progressBar, 100, progress, false)
                            // ScreenTime4 also fills a second bar with the raw percentage, on the
                            // same 0–100 scale.
                            if (widgetStyle == ScreenTimeStyle.ScreenTime4) {
                                itemView.setProgressBar(R.id.progressBar1, 100, allPercent, false)
                            }
                        }
                    }
                    // 设置文本内容（仅常规样式）
                    if (widgetStyle == ScreenTimeStyle.ScreenTime1 || widgetStyle == ScreenTimeStyle.DIYScreenTime1 || widgetStyle == ScreenTimeStyle.DIYScreenTime2) {
                        // Alpha for the app name is transparency/100, so 80 gives 0.8.
                        effectiveData?.textStyle?.let { textInfo ->
                            val (transparencyVal, textColor) = textInfo.let { it.transparency to it.color }
                            Logger.setTag("ScreenTimeWidgetService")
                            Logger.debug("textInfo color=${textColor} transparency=${transparencyVal}")
                            val transparency = transparencyVal / 100f
                            itemView.setTextColor(R.id.text_app_name, ColorUtils.withAlpha(transparency, ColorParser.parse(textColor)).toColorInt())
                        }
                        // Custom text from the item wins; otherwise the app name is shown.
                        itemView.setTextViewText(R.id.text_app_name, appWidget.text?.text ?: name)
                        // Only LARGE ScreenTime1 rows have a divider, and it is hidden on the last
                        // row so the list does not end with a line.
                        if (widgetSize == WidgetConfig.LARGE && widgetStyle == ScreenTimeStyle.ScreenTime1) {
                            if (position == widgets.size - 1) {
                                itemView.setViewVisibility(R.id.line, View.GONE)
                            } else {
                                itemView.setViewVisibility(R.id.line, View.VISIBLE)
                            }
                        }
                    }

                    // An empty fill-in intent adds no extras; a tap on the row background relies
                    // only on the PendingIntent template the host widget sets for the collection.
                    val clickIntent = Intent()
                    itemView.setOnClickFillInIntent(R.id.img_widget_bg, clickIntent)
                    return itemView
                } catch (e: Exception) {
                    Log.e("UseTimeWidgetService", "Error setting RemoteViews properties for position=$position", e)
                    return null
                }
            } catch (e: Exception) {
                Log.e("UseTimeWidgetService", "Error in getViewAt position=$position", e)
                return null
            }
        }

        /**
         * The loading view is the row layout with nothing filled in.
         */
        override fun getLoadingView(): RemoteViews {
            return RemoteViews(context.packageName, LayoutIds.Selector.select(widgetSize, widgetStyle))
        }

        /**
         * Every row of one widget uses the single layout picked from its size and style.
         */
        override fun getViewTypeCount(): Int = 1

        override fun getItemId(position: Int): Long = position.toLong()

        override fun hasStableIds(): Boolean = true

        private fun loadWidgetData() {
            // With no settings, the fallback config has no items, so getCount returns 0.
            val config = widgetData?.config ?: WidgetConfigData(0L, 0L, 0L, emptyList(), false, true)
            widgets = config.items
        }

        /**
         * Style and size are first mapped to small indices, then to a pair of icon size and corner
         * radius converted with .dp. For example, DIYScreenTime2 at MEDIUM gives style index 4 and
         * size index 3, so the pair is (30.dp, 8.dp). Styles not listed get (48.dp, 8.dp).
         */
        private fun getIconSizes(): Pair<Int, Int> {
            val styleIndex = when (widgetStyle) {
                ScreenTimeStyle.ScreenTime1 -> 1
                ScreenTimeStyle.ScreenTime4 -> 2
                ScreenTimeStyle.DIYScreenTime1 -> 3
                ScreenTimeStyle.DIYScreenTime2 -> 4
                else -> 0
            }
            val sizeIndex = when (widgetSize) {
                WidgetConfig.SMALL -> 2
                WidgetConfig.MEDIUM -> 3
                WidgetConfig.LARGE -> 1
            }
            return when (styleIndex) {
                0 -> Pair(48.dp, 8.dp)
                1 -> {
                    when (sizeIndex) {
                        1 -> Pair(28.dp, 6.dp)
                        else -> Pair(19.dp, 6.dp)
                    }
                }
                // For ScreenTime4 only the corner radius changes: SMALL uses 8.dp, and the other
                // sizes use 6.dp.
                2 -> {
                    when (sizeIndex) {
                        2 -> Pair(24.dp, 8.dp)
                        else -> Pair(24.dp, 6.dp)
                    }
                }
                3 -> {
                    when (sizeIndex) {
                        1 -> Pair(36.dp, 8.dp)
                        else -> Pair(24.dp, 6.dp)
                    }
                }
                4 -> {
                    when (sizeIndex) {
                        1 -> Pair(36.dp, 10.dp)
                        2 -> Pair(24.dp, 6.dp)
                        3 -> Pair(30.dp, 8.dp)
                        else -> Pair(36.dp, 10.dp)
                    }
                }
                else -> Pair(24.dp, 6.dp)
            }
        }
    }

}
