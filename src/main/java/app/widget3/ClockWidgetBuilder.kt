package app.widget3

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Build
import android.util.SizeF
import android.view.View
import android.widget.RemoteViews
import app.activity.coroutines.WidgetRoutes
import app.vivo.ErrorLogger
import app.widget.clock.AnalogCalendarFace
import app.widget.clock.ClockThemePreview
import app.widget.clock.ClockWidgetPainter
import app.widget.clock.ClockWidgetRenderer
import app.widget.clock.ClockWidgetRenderer2
import app.widget.clock.ClockWidgetRenderer3
import app.widget.clock.DateWidgetPainter
import app.widget.clock.DigitalClockFace
import app.widget.clock.WeekClockRenderer
import app.widget2.BitmapRenderer
import app.widget2.WidgetBitmapRenderer
import fendedor.ios.widget.topwidgets.R
import fendedor.ios.widget.topwidgets.data.theme.ThemeDatabase
import fendedor.ios.widget.topwidgets.ui.activity.loading.LoadingActivity
import compat.LayoutCompat
import dto.JsonConfig
import dto.MyWidgetDto
import dto.RenderOptions
import dto.ThemeWidgetConfigExtraData
import java.time.OffsetDateTime
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import widget.enumeration.WidgetSize
import widget.enumeration.WidgetType
import widget.style.ClockStyle

/**
 * Builds the RemoteViews for a clock widget from a MyWidgetDto. It picks layouts and a renderer by
 * ClockStyle, loads optional theme render options from the database, and attaches a click that
 * opens LoadingActivity.
 */
class ClockWidgetBuilder(
    private val context: Context,
) : WidgetBuilder, KoinComponent {

    /**
     * Resolved lazily through Koin on first access. That access only happens for Realism3 and
     * Text1 widgets that carry a themeWidgetId.
     */
    private val themeDatabase: ThemeDatabase by inject()

    /**
     * The result depends on style, size, SDK level and whether theme options mark the widget as a
     * themed clock back. A null currentWidgetId is replaced by -1 in both the intent extra and the
     * PendingIntent request code.
     */
    override suspend fun build(
        widget: MyWidgetDto,
        currentWidgetId: Int?
    ): RemoteViews {
        // A style that is not a ClockStyle gets a bare layout chosen by size. It has no click
        // intent and no rendered bitmap.
        val style = widget.style as? ClockStyle ?: return RemoteViews(
            context.packageName,
            when (widget.size) {
                WidgetSize.SMALL -> R.layout.widget_simple_small
                WidgetSize.MEDIUM -> R.layout.widget_simple_medium
                WidgetSize.LARGE -> R.layout.widget_simple_large
            }
        )

        val themeWidgetId = widget.themeWidgetId
        var renderOptions: RenderOptions? = null

        // Only Realism3 and Text1 read theme options. For every other style renderOptions stays
        // null, so isBack is false and renderers get null options.
        if ((style == ClockStyle.Realism3 || style == ClockStyle.Text1) && themeWidgetId != null) {
            // The theme widget row and its theme must both exist, and the row must hold a config
            // string. If any of these is missing, renderOptions stays null and the widget renders
            // as non-themed.
            val themeWidgetEntity = themeDatabase.widgetDao().getWidgetById(themeWidgetId.toLong())
            if (themeWidgetEntity != null) {
                val themeEntity = themeDatabase.themeDao().findById(themeWidgetEntity.themeId)
                val configJson = themeWidgetEntity.config

                if (themeEntity != null && configJson != null) {
                    val baseOptions = JsonConfig.default.decodeFromString(
                        RenderOptions.serializer(),
                        configJson
                    )
                    if (baseOptions != null) {
                        // The decoded options are merged with a null default set before use.
                        renderOptions = RenderOptions.withDefaultOptions(
                            receiver = baseOptions,
                            defaultOptions = null
                        )
                    }
                }
            }
        }
        // True only when options were loaded and their extraData is a Clock config, which limits
        // it to Realism3 and Text1. When true, the SDK 31 size-mapped layout is skipped and the
        // themed separators and overlay layouts are used.
        val isBack = renderOptions?.extraData is ThemeWidgetConfigExtraData.Clock

        // Each branch pairs a Triple of small, medium and large layout ids with the renderer for
        // that style. Where an _alt variant exists, LayoutCompat.useAlternateLayout() chooses it
        // separately for each size.
        val (layouts, renderer) = when (style) {
            ClockStyle.Realism1 -> {
                val layouts = Triple(
                    if (LayoutCompat.useAlternateLayout()) R.layout.widget_clock_realism1_small_alt else R.layout.widget_clock_realism1_small,
                    if (LayoutCompat.useAlternateLayout()) R.layout.widget_clock_realism1_medium_alt else R.layout.widget_clock_realism1_medium,
                    if (LayoutCompat.useAlternateLayout()) R.layout.widget_clock_realism1_large_alt else R.layout.widget_clock_realism1_large
                )

                layouts to ClockWidgetRenderer(context)
            }

            ClockStyle.Realism2 -> {
                val layouts = Triple(
                    if (LayoutCompat.useAlternateLayout()) R.layout.widget_clock_realism2_small_alt else R.layout.widget_clock_realism2_small,
                    if (LayoutCompat.useAlternateLayout()) R.layout.widget_clock_realism2_medium_alt else R.layout.widget_clock_realism2_medium,
                    if (LayoutCompat.useAlternateLayout()) R.layout.widget_clock_realism2_large_alt else R.layout.widget_clock_realism2_large
                )
                layouts to WeekClockRenderer(context)
            }


            ClockStyle.Realism3 -> {
                val layouts = Triple(
                    if (LayoutCompat.useAlternateLayout()) R.layout.widget_clock_realism3_small_alt else R.layout.widget_clock_realism3_small,
                    if (LayoutCompat.useAlternateLayout()) R.layout.widget_clock_realism3_medium_alt else R.layout.widget_clock_realism3_medium,
                    if (LayoutCompat.useAlternateLayout()) R.layout.widget_clock_realism3_large_alt else R.layout.widget_clock_realism3_large
                )
                layouts to ClockWidgetPainter(context)
            }

            ClockStyle.Simple1 -> {
                val layouts = Triple(
                    R.layout.widget_clock_simple1_small,
                    R.layout.widget_clock_simple1_medium,
                    R.layout.widget_clock_simple1_large
                )
                layouts to DateWidgetPainter(context)
            }

            ClockStyle.Simple2 -> {
                val layouts = Triple(
                    if (LayoutCompat.useAlternateLayout()) R.layout.widget_clock_simple2_small_alt else R.layout.widget_clock_simple2_small,
                    if (LayoutCompat.useAlternateLayout()) R.layout.widget_clock_simple2_medium_alt else R.layout.widget_clock_simple2_medium,
                    if (LayoutCompat.useAlternateLayout()) R.layout.widget_clock_simple2_large_alt else R.layout.widget_clock_simple2_large
                )

                layouts to AnalogCalendarFace(context)
            }

            ClockStyle.Simple3 -> {
                val layouts = Triple(
                    R.layout.widget_clock_simple3_small,
                    R.layout.widget_clock_simple3_medium,
                    R.layout.widget_clock_simple3_large
                )
                layouts to DigitalClockFace(context)
            }
            ClockStyle.Text1 -> {
                val layouts = Triple(
                    R.layout.widget_clock_text1_small,
                    R.layout.widget_clock_text1_medium,
                    R.layout.widget_clock_text1_large
                )
                layouts to ClockThemePreview(context)
            }

            ClockStyle.Text2 -> {
                val layouts = Triple(
                    R.layout.widget_clock_text2_small,
                    R.layout.widget_clock_text2_medium,
                    R.layout.widget_clock_text2_large
                )
                layouts to ClockWidgetRenderer2(context)
            }

            ClockStyle.Text3 ->  {
                val layouts = Triple(
                    R.layout.widget_clock_text3_small,
                    R.layout.widget_clock_text3_medium,
                    R.layout.widget_clock_text3_large
                )
                layouts to ClockWidgetRenderer3(context)
            }

        }

        // Destructured in Triple order, so the first layout is small, the second medium and the
        // third large.
        val (smallLayout, mediumLayout, largeLayout) = layouts

        // Intent hacia LoadingActivity con el ID del widget
        val routeData = WidgetRoutes.buildWidgetDetailRoute(
            WidgetType.Clock,
            widget.size,
            style,
            widget.id,
            currentWidgetId
        )
        // The route encodes widget type, size, style, stored widget id and the host widget id.
        // LoadingActivity receives this deep link as a string extra.
        val deeplinkUrl = WidgetRoutes.toDeepLink(routeData)
        val loadingIntent = Intent(context, LoadingActivity::class.java).apply {
            // The launch type extra is always "Preview" here.
            putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, currentWidgetId ?: -1)
            putExtra("extra_my_widget_id", widget.id)
            putExtra("extra_launch_type", "Preview")
            putExtra("extra_deeplink_route", deeplinkUrl)
        }

        // Each call creates or refreshes the same PendingIntent, because request code and intent
        // are identical every time. FLAG_UPDATE_CURRENT replaces the extras of an existing match,
        // and the request code keeps different host widget ids apart. If this step throws, the
        // error is logged and the views are left without a click handler.
        fun bindClickIntents(views: RemoteViews) {
            runCatching {
                val pi = PendingIntent.getActivity(
                    context,
                    currentWidgetId ?: -1,
                    loadingIntent,
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                )
                // The same PendingIntent is set on both llWidget and rl, so the click works
                // whichever of the two the chosen layout exposes.
                views.setOnClickPendingIntent(R.id.llWidget, pi)
                views.setOnClickPendingIntent(R.id.rl, pi)
            }.onFailure {
                ErrorLogger.logErrorWithTag(null, it)
            }
        }

        // Only Text1, Text2 and Text3 are filled in here; any other style returns its views
        // untouched. Those other styles only get a bitmap for MEDIUM size, in the apply block at
        // the end of build.
        fun populateViews(
            views: RemoteViews,
            renderer: BitmapRenderer
        ): RemoteViews {
            val isTextStyle = style == ClockStyle.Text1 ||
                style == ClockStyle.Text2 ||
                style == ClockStyle.Text3

            if (!isTextStyle) return views

            // Un solo color de texto para ambas líneas
            renderOptions?.textColor?.let { singleHex ->
                val color = singleHex.toLong(16).toInt()
                views.setTextColor(R.id.time_top, color)
                views.setTextColor(R.id.time_bottom, color)
            }

            if (isBack) {
                // The cast holds because isBack was computed from this same extraData type check,
                // and renderOptions is not reassigned afterwards.
                val hurdleLineRes = (renderOptions?.extraData as ThemeWidgetConfigExtraData.Clock).hurdleLineRes
                val bitmap = hurdleLineRes?.let {
                    // The image is read from a themes folder inside the app's files directory. If
                    // the name is null or the file cannot be decoded, the result is null.
                    BitmapFactory.decodeFile("${context.filesDir}/themes/$it")
                }

                if (bitmap != null) {
                    views.setImageViewBitmap(R.id.horizontal_separator_bottom, bitmap)
                    views.setImageViewBitmap(R.id.horizontal_separator_top, bitmap)
                } else {
                    // With no separator image, both horizontal separators are hidden instead of
                    // keeping the layout's default drawable.
                    views.setViewVisibility(R.id.horizontal_separator_bottom, View.GONE)
                    views.setViewVisibility(R.id.horizontal_separator_top, View.GONE)
                }

                // Themed backs always hide the vertical and top separators, whether or not the
                // image loaded.
                views.setViewVisibility(R.id.vertical_separator, View.GONE)
                views.setViewVisibility(R.id.top_separator, View.GONE)
            }

            // Text styles always render with flag true and the loaded options, which may be null.
            val bitmap = renderer.renderBySize(widget.size, flag = true, options = renderOptions)
            views.setImageViewBitmap(R.id.llWidget, bitmap)

            // Renderers that also implement WidgetBitmapRenderer draw a second, date-based bitmap
            // into charBG2. This uses the widget's updateTime or, if that is null, the current
            // time.
            if (renderer is WidgetBitmapRenderer) {
                val bitmapLocale = renderer.renderBitmap(
                    dateTime = widget.updateTime ?: OffsetDateTime.now(),
                    size = widget.size
                )
                views.setImageViewBitmap(R.id.charBG2, bitmapLocale)
            }
            return views
        }

        return when (widget.size) {
            WidgetSize.SMALL -> {
                // Back: intentar siempre con overlay según la clave de las opciones
                if (isBack && style == ClockStyle.Realism3) {
                    // A themed Realism3 back looks for a WidgetLayoutOption whose key equals the
                    // options key, and uses that option's layout when one matches.
                    val overlay = WidgetLayoutOption.entries.firstOrNull { it.key == renderOptions?.key }
                    overlay?.let { overlayOption ->
                        RemoteViews(context.packageName, overlayOption.layoutId).also {
                            bindClickIntents(it)
                            populateViews(it, renderer)
                        }
                    } ?: if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !isBack) {

                        // Only reached with isBack false, so in practice this size-mapped form is
                        // never built here.
                        RemoteViews(
                            mapOf(
                                SizeF(150f, 100f) to RemoteViews(
                                    context.packageName,
                                    smallLayout
                                )
                                    .also { views ->
                                        bindClickIntents(views)
                                        populateViews(views, renderer)
                                    },

                                SizeF(250f, 150f) to RemoteViews(
                                    context.packageName,
                                    largeLayout
                                )
                                    .also { views ->
                                        bindClickIntents(views)
                                        populateViews(views, renderer)
                                    }
                            )

                        )
                    } else {
                        // This is the fallback for a themed back with no matching overlay key.
                        RemoteViews(
                            context.packageName,
                            smallLayout
                        ).also { views ->
                            bindClickIntents(views)
                            populateViews(views, renderer)
                        }
                    }
                } else {
                    // Comportamiento por defecto
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !isBack) {

                        // On API 31 and later, the widget gets a size map: 150x100 dp maps to
                        // smallLayout and 250x150 dp maps to largeLayout, and the host chooses one
                        // from the actual widget size. Each entry is bound and populated on its
                        // own, so the renderer runs once per entry.
                        RemoteViews(
                            mapOf(
                                SizeF(150f, 100f) to RemoteViews(
                                    context.packageName,
                                    smallLayout
                                )
                                    .also { views ->
                                        bindClickIntents(views)
                                        populateViews(views, renderer)
                                    },

                                SizeF(250f, 150f) to RemoteViews(
                                    context.packageName,
                                    largeLayout
                                )
                                    .also { views ->
                                        bindClickIntents(views)
                                        populateViews(views, renderer)
                                    }
                            )

                        )
                    } else {
                        // Below API 31, or for a themed back, only the small layout is used.
                        RemoteViews(
                            context.packageName,
                            smallLayout
                        ).also { views ->
                            bindClickIntents(views)
                            populateViews(views, renderer)
                        }
                    }
                }
            }

            WidgetSize.MEDIUM -> {
                // Back: intentar layout específico si hay opciones, de lo contrario medium normal
                val mediumLayoutId = if (isBack && style == ClockStyle.Realism3) {
                    // This uses the same key lookup as SMALL, but falls back to the style's medium
                    // layout when no option matches.
                    WidgetLayoutOption.entries.firstOrNull { it.key == renderOptions?.key }?.layoutId ?: mediumLayout
                } else mediumLayout

                RemoteViews(context.packageName, mediumLayoutId).also { views ->
                    bindClickIntents(views)
                    populateViews(views, renderer)
                }
            }

            WidgetSize.LARGE -> {
                // Large size always uses the style's large layout; it has no overlay or
                // SDK-dependent choice.
                RemoteViews(context.packageName, largeLayout).also { views ->
                    bindClickIntents(views)
                    populateViews(views, renderer)
                }
            }
        }.apply {
            // This block runs on whichever RemoteViews was returned. It only acts for MEDIUM,
            // which never uses the size map, so it always writes into a single layout. For Realism
            // styles, flag is false only for Realism1, and the loaded options are passed through.
            if (style == ClockStyle.Realism1 || style == ClockStyle.Realism2 || style == ClockStyle.Realism3) {
                if (widget.size == WidgetSize.MEDIUM) {
                    // For a themed Realism3 back this overwrites llWidget, but the separators and
                    // charBG2 set earlier are not touched, because populateViews skips non-text
                    // styles.
                    val bitmap = renderer.renderBySize(widget.size, flag = style != ClockStyle.Realism1, options = renderOptions)
                    setImageViewBitmap(R.id.llWidget, bitmap)
                }
            } else if (style == ClockStyle.Simple1 || style == ClockStyle.Simple2 || style == ClockStyle.Simple3) {
                if (widget.size == WidgetSize.MEDIUM) {
                    // Simple styles render without options. Here too flag is false only for
                    // Simple1.
                    val bitmap = renderer.renderBySize(widget.size, flag = style != ClockStyle.Simple1)
                    setImageViewBitmap(R.id.llWidget, bitmap)
                }
            }
        }
    }

}
