/*
 * Builds the RemoteViews for one XPanel home-screen widget from a stored widget record, including
 * its click actions. build() first looks up optional RenderOptions through themeDatabase, then
 * picks a layout by style and size, and draws a rendered bitmap into the preview view. It then
 * wires each tile (preview, date, alarm, battery, storage, Wi-Fi, cellular, Bluetooth, torch) to a
 * PendingIntent. The preview's PendingIntent is built first because resolveOrFallback uses it as
 * the fallback when a settings or app screen cannot be resolved. The lazy storageIntent and
 * clockIntent fields each query the package manager once, on first use, and reuse that result
 * afterwards.
 */
package app.widget3

import android.annotation.SuppressLint
import android.app.AppOpsManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Binder
import android.os.Build
import android.provider.CalendarContract
import android.provider.Settings
import android.widget.RemoteViews
import androidx.core.os.bundleOf
import app.activity.coroutines.WidgetRoutes
import app.quicktile.DayFormatter
import app.quicktile.PreviewRenderer
import app.quicktile.QuickTileRenderer
import app.quicktile.WidgetRenderer
import app.vivo.BackgroundPermissions
import app.vivo.HarmonyOpCode
import app.vivo.isHarmonyOs
import app.widget2.renderWidget
import app.widget2.BitmapRenderer
import fendedor.ios.widget.topwidgets.R
import fendedor.ios.widget.topwidgets.data.theme.ThemeDatabase
import fendedor.ios.widget.topwidgets.receiver.callback.RemoteActionReceiver
import fendedor.ios.widget.topwidgets.ui.activity.loading.LoadingActivity
import dto.JsonConfig
import dto.MyWidgetDto
import dto.RenderOptions
import dto.ThemeWidgetConfigExtraData
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import widget.enumeration.WidgetSize
import widget.enumeration.WidgetType
import widget.style.XPanelStyle
import java.time.OffsetDateTime

class XPanelWidgetBuilder(
    private val context: Context
) : WidgetBuilder, DayFormatter, KoinComponent {
    /**
     * Koin supplies this database lazily on first access, and the SYNCHRONIZED mode makes
     * concurrent first calls share one instance; build() only reads widget rows from it.
     */
    private val themeDatabase: ThemeDatabase by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)
    /**
     * Checks the single candidate component and keeps it if an activity resolves for it. Otherwise
     * it falls back to the generic internal-storage settings action. The choice is computed once
     * per builder instance.
     */
    private val storageIntent by lazy {
        arrayOf(
            Pair("com.miui.securitycenter", "com.miui.optimizecenter.storage.StorageActivity")
        )
            .map({
                Intent().setClassName(it.first, it.second)
            })
            .firstOrNull {
                it.resolveActivityInfo(context.packageManager, PackageManager.MATCH_DEFAULT_ONLY) != null
            } ?: Intent(Settings.ACTION_INTERNAL_STORAGE_SETTINGS)
    }

    @SuppressLint("QueryPermissionsNeeded")
    override suspend fun build(widgetData: MyWidgetDto, appWidgetId: Int?): RemoteViews {
        var renderOptions: RenderOptions? = null
        // renderOptions stays null when the widget has no theme id, the row is missing, or its
        // config is null; decodeFromString throws on malformed JSON, and that exception leaves
        // build() uncaught.
        val themeWidgetId = widgetData.themeWidgetId;
        if (themeWidgetId != null) {
            val themeWidget = themeDatabase
                .widgetDao()
                .getWidgetById(themeWidgetId.toLong())
            val optionsJson = themeWidget?.config
            if (optionsJson != null) {
                val json = JsonConfig.json()
                val decoded = json.decodeFromString(RenderOptions.Companion.serializer(), optionsJson);
                val options = decoded;
                renderOptions = options
            }
        }
        val hasRenderOptions = renderOptions != null
        val isXPanelConfig = renderOptions
            ?.extraData is ThemeWidgetConfigExtraData.XPanel
        // True only when options were decoded and their extraData is the XPanel variant; any other
        // options, or none, give false, so the text-colour step below is skipped.
        val hasThemeConfig: Boolean = if (!hasRenderOptions) {
            false
        } else {
            if (!isXPanelConfig) {
                false
            } else {
                true
            }
        }
        val style = widgetData.style
        val size = widgetData.size
        // Any style that is not an XPanelStyle gets a plain default layout for its size and
        // returns at once, with no bitmap and no click handlers attached.
        if (style !is XPanelStyle) {
            return RemoteViews(
                context.packageName,
                when (size) {
                    WidgetSize.SMALL -> R.layout.layout_widget_default_small
                    WidgetSize.MEDIUM -> R.layout.layout_widget_default_medium
                    WidgetSize.LARGE -> R.layout.layout_widget_default_large
                }
            )
        }
        // The Triple holds the small, medium and large layouts in that order, and the destructured
        // names keep the same order for the size lookup below.
        val (styleRes1, styleRes2, styleRes3) = if (style == XPanelStyle.XPanelStyle1) {
            Triple(
                R.layout.widget_xpanel_1_s,
                R.layout.widget_xpanel_1_m,
                R.layout.widget_xpanel_1_l,
            )
        } else if (style == XPanelStyle.XPanelStyle2) {
            Triple(
                R.layout.widget_xpanel_2_s,
                R.layout.widget_xpanel_2_m,
                R.layout.widget_xpanel_2_l,
            )
        } else if (style == XPanelStyle.XPanelStyle3) {
            Triple(
                R.layout.widget_xpanel_3_s,
                R.layout.widget_xpanel_3_m,
                R.layout.widget_xpanel_3_l,
            )
        } else {
            throw NoWhenBranchMatchedException()
        }
        val styleRes = when (size) {
            WidgetSize.SMALL -> styleRes1
            WidgetSize.MEDIUM -> styleRes2
            WidgetSize.LARGE -> styleRes3
        }

        val views = RemoteViews(context.packageName, styleRes)

        // Each style uses a different renderer class, but all three get the same size, extraData,
        // null time, true flag and renderOptions, and their bitmap always goes into R.id.preview.
        if (style == XPanelStyle.XPanelStyle1) {
            val renderer = QuickTileRenderer(context = context)
            val bitmap = renderer.renderWidget(
                widgetSize = size,
                extra = widgetData.extraData,
                time = null,
                flag = true,
                options = renderOptions,
            )
            views.setImageViewBitmap(R.id.preview, bitmap);
        } else if (style == XPanelStyle.XPanelStyle2) {
            val renderer = WidgetRenderer(context = context)
            val bitmap = renderer.renderWidget(
                widgetSize = size,
                extra = widgetData.extraData,
                time = null,
                flag = true,
                options = renderOptions,
            )
            // A missing updateTime falls back to the current time before the day of month is
            // formatted.
            val updateTime = widgetData
                .updateTime ?: OffsetDateTime.now();
            formatDay(dayOfMonth = updateTime.dayOfMonth, showDayPrefix = true)
            views.setImageViewBitmap(R.id.preview, bitmap);
        } else if (style == XPanelStyle.XPanelStyle3) {
            val renderer = PreviewRenderer(context = context);
            val bitmap = renderer.renderWidget(
                widgetSize = size,
                extra = widgetData.extraData,
                time = null,
                flag = true,
                options = renderOptions,
            );
            views.setImageViewBitmap(R.id.preview, bitmap);
            // Only style 3 recolours its text, and only for an XPanel theme config. Both the heavy
            // and meter views take the same textColor value.
            if (hasThemeConfig) {
                //Heavy
                val updatedheavy = renderOptions?.textColor
                if (updatedheavy != null) {
                    // The colour string is parsed as base 16 into a Long, then narrowed to Int, so
                    // an ARGB value with a high alpha still fits. For example, "FF000000" gives
                    // 4278190080L, which becomes -16777216, opaque black.
                    val heavyColor = updatedheavy.toLong(radix = 0x10).toInt();
                    views
                        .setTextColor(
                            R.id.heavy,
                            heavyColor,
                        );
                }

                //Meter
                val updatedmeter = renderOptions?.textColor
                if (updatedmeter != null) {
                    val meterColor = updatedmeter.toLong(radix = 0x10).toInt();
                    views
                        .setTextColor(
                            R.id.meter,
                            meterColor,
                        );
                }

            }
        }
        // --- PENDING INTENTS ---
        val detailRoute = WidgetRoutes
            .buildWidgetDetailRoute(
                widgetType = WidgetType.XPanel,
                widgetSize = size,
                widgetStyle = style,
                widgetId = widgetData.id,
                appWidgetId = appWidgetId,
                extraMap = emptyMap(),
            );
        val deepLink = WidgetRoutes
            .toDeepLink(route = detailRoute);
        // This PendingIntent opens LoadingActivity with the widget ids and the detail deep link.
        // It serves as the preview tap and as the fallback for every resolveOrFallback call below.
        // FLAG_UPDATE_CURRENT replaces the extras of an existing PendingIntent with the same
        // request code, and a null appWidgetId gives -1.
        val pendingIntent = run {
            val intent = Intent(context, LoadingActivity::class.java)
                .putExtra("appWidgetId", appWidgetId ?: -1)
                .putExtra("extra_my_widget_id", widgetData.id)
                .putExtra("extra_launch_type", "Preview")
                .putExtra("extra_deeplink_route", deepLink)

            PendingIntent.getActivity(
                context,
                appWidgetId
                    ?: -1,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        }
        views.setOnClickPendingIntent(R.id.preview, pendingIntent);
        //Date view opens the calendar at the current time
        val dateView = run {

            // The URI is CalendarContract's content URI plus "time/" and the current epoch time in
            // milliseconds; for example, 5 seconds becomes ".../time/5000".
            val mangeCal = Intent(
                Intent.ACTION_VIEW
            ).setData(
                CalendarContract.CONTENT_URI
                    .buildUpon()
                    .appendPath("time")
                    .appendEncodedPath(OffsetDateTime.now().toEpochSecond().times(1000).toString())
                    .build()
            );

            PendingIntent.getActivity(context, 0, mangeCal, PendingIntent.FLAG_IMMUTABLE);
        }
        views.setOnClickPendingIntent(R.id.dataView, dateView);
        // clockIntent is the first clock activity that resolves, or date settings. If even that
        // does not resolve, tapping the alarm view opens the preview target.
        views.setOnClickPendingIntent(R.id.alarm, resolveOrFallback(clockIntent, pendingIntent));
        //batteryWidget
        val batteryView = run {
            val updatedbattery = Intent(Intent.ACTION_POWER_USAGE_SUMMARY)
            resolveOrFallback(
                updatedbattery,
                pendingIntent
            )
        };
        views.setOnClickPendingIntent(R.id.battery, batteryView);
        //StorageWidget
        val storageWidget = run {
            // The vendor storage screen is only considered when usesAppOpsPermission() is true and
            // the release string is exactly "12". Every other case goes straight to
            // internal-storage settings, and both paths fall back to the preview intent.
            if (
                BackgroundPermissions
                    .usesAppOpsPermission() && Build.VERSION.RELEASE == "12"
            ) {
                resolveOrFallback(
                    storageIntent,
                    pendingIntent
                )
            } else {
                resolveOrFallback(
                    Intent(Settings.ACTION_INTERNAL_STORAGE_SETTINGS),
                    pendingIntent
                )
            }
        };
        views.setOnClickPendingIntent(R.id.storages, storageWidget);
        //HarmonyOs  SDK popup window permissions
        val isHarmonyPermitted = try {
            val clazz = Class.forName("com.huawei.android.app.AppOpsManagerEx");
            val method = clazz
                .getDeclaredMethod(
                    "checkHwOpNoThrow",
                    AppOpsManager::class.java,
                    java.lang.Integer.TYPE,
                    java.lang.Integer.TYPE,
                    String::class.java,
                );
            val result = method.invoke(
                clazz.newInstance(),
                context
                    .getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager,
                HarmonyOpCode.HW_OP_CODE_POPUP_BACKGROUND_WINDOW,
                Binder.getCallingUid(), context.packageName
            );
            // 0 means allowed
            (result as Int) == 0;
        } catch (e: Exception) {
            false;
        };

        //wifiToggle
        val wifiToggle = run {
            // Request codes are offset per tile, so each widget keeps separate PendingIntents for
            // the same RemoteActionReceiver component; for appWidgetId 42 the Wi-Fi code is 30042.
            // When isHarmonyOs() is true and the check above failed, the tile opens Wi-Fi settings
            // instead of sending the toggle broadcast.
            if (isHarmonyOs() && !isHarmonyPermitted) PendingIntent.getActivity(
                context,
                30000 + (appWidgetId ?: 1000),
                Intent(Settings.ACTION_WIFI_SETTINGS),
                PendingIntent.FLAG_IMMUTABLE,
            ) else {
                PendingIntent.getBroadcast(
                    context,
                    30000 + (appWidgetId ?: 1000),
                    Intent(
                        context,
                        RemoteActionReceiver::class.java
                    )
                        .putExtras(
                            bundleOf(
                                "appWidgetId" to (appWidgetId
                                    ?: 1000)
                            )
                        )
                        .putExtra("action_type", "ToggleWifi"),
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                );
            }
        };
        views.setOnClickPendingIntent(R.id.wifiWidget, wifiToggle);

        //CellularToggle
        val mobileSwitch = run {
            // Same pattern as Wi-Fi with a 40000 base, so appWidgetId 42 gives 40042. The
            // broadcast also carries the detail deep link. The request-code default for a null id
            // is 1000 on the settings path and 2000 on the broadcast path.
            if (
                isHarmonyOs() && !isHarmonyPermitted
            ) PendingIntent.getActivity(
                context,
                40_000 + (appWidgetId ?: 1_000),
                Intent(
                    Settings.ACTION_DATA_ROAMING_SETTINGS
                ),
                PendingIntent.FLAG_IMMUTABLE,
            ) else {
                PendingIntent.getBroadcast(
                    context,
                    40_000 + (appWidgetId ?: 2_000),
                    Intent(
                        context,
                        RemoteActionReceiver::class.java
                    )
                        .putExtras(
                            bundleOf(
                                "appWidgetId" to (appWidgetId
                                    ?: 2_000),
                            )
                        )
                        .putExtra("action_type", "ToggleCellular")
                        .putExtra("extra_deeplink_route", deepLink),
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
                );
            }
        };
        views.setOnClickPendingIntent(R.id.mobileData, mobileSwitch);

        // This route differs from detailRoute only by the requestBTConnectPermission entry, and it
        // is passed to the Bluetooth broadcast as its deep-link extra.
        val bluetoothRoute = WidgetRoutes
            .buildWidgetDetailRoute(
                WidgetType.XPanel,
                widgetSize = size,
                widgetStyle = style,
                appWidgetId = appWidgetId,
                widgetId = widgetData.id,
                extraMap = hashMapOf(
                    "requestBTConnectPermission" to "true"
                )
            );
        val requestBTConnectedPermission = WidgetRoutes
            .toDeepLink(route = bluetoothRoute);
        //BluetoothToggle
        val bluetooth =
            PendingIntent.getBroadcast(
                context,
                20_000 + (appWidgetId ?: 3_000),
                Intent(
                    context,
                    RemoteActionReceiver::class.java
                )
                    .putExtras(
                        bundleOf(
                            "appWidgetId" to (appWidgetId
                                ?: 3_000),
                        )
                    )
                    .putExtra("extra_deeplink_route", requestBTConnectedPermission)
                    .putExtra("extra_launch_type", "Preview")
                    .putExtra("action_type", "ToggleBluetooth"),
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
            );
        views.setOnClickPendingIntent(R.id.bluetooth, bluetooth);

        //torchToggle
        val torch =
            PendingIntent.getBroadcast(
                context,
                10_000 + (appWidgetId ?: 4_000),
                Intent(
                    context,
                    RemoteActionReceiver::class.java
                )
                    .putExtras(
                        bundleOf(
                            "appWidgetId" to (appWidgetId
                                ?: 4_000),
                        )
                    )
                    .putExtra("action_type", "ToggleTorch"),
                PendingIntent.FLAG_IMMUTABLE,
            );
        views.setOnClickPendingIntent(R.id.flashlight, torch);
        return views;
    }

    /**
     * Returns an activity PendingIntent for the intent only if the package manager resolves a
     * default activity for it, otherwise the given fallback. Request code 0 is shared by every
     * call, so intents that compare equal reuse one PendingIntent.
     */
    private fun resolveOrFallback(
        intent: Intent,
        fallback: PendingIntent
    ): PendingIntent = if (
        intent.resolveActivityInfo(
            context.packageManager,
            PackageManager.MATCH_DEFAULT_ONLY,
        ) != null
    ) {
        PendingIntent.getActivity(
            context, 0, intent,
            PendingIntent.FLAG_IMMUTABLE
        )
    } else {
        fallback
    }

    /**
     * The candidate clock components are checked in list order, and the first one with a
     * resolvable activity wins. When none match, the result is the date-settings action, and it is
     * computed once per builder.
     */
    private val clockIntent by lazy {
        arrayOf(
            Pair("com.android.deskclock", "com.android.deskclock.DeskClock"),
            Pair("com.google.android.deskclock", "com.android.deskclock.DeskClock"),
            Pair("com.htc.android.worldclock", "com.htc.android.worldclock.WorldClockTabControl"),
            Pair("com.android.deskclock", "com.android.deskclock.AlarmClock"),
            Pair("com.motorola.blur.alarmclock", "com.motorola.blur.alarmclock.AlarmClock"),
            Pair("com.sec.android.app.clockpackage", "com.sec.android.app.clockpackage.ClockPackage"),
            Pair("com.sonyericsson.organizer", "com.sonyericsson.organizer.Organizer_WorldClock"),
            Pair("com.asus.deskclock", "com.asus.deskclock.DeskClock"),
            Pair("com.android.deskclock", "com.android.deskclock.AlarmsMainActivity"),
            Pair("com.android.BBKClock", "com.android.BBKClock.Timer"),
        )
            .map({
                Intent().setClassName(it.first, it.second)
            })
            .firstOrNull({
                it.resolveActivityInfo(context.packageManager, PackageManager.MATCH_DEFAULT_ONLY) != null
            }) ?: Intent(Settings.ACTION_DATE_SETTINGS)
    }
}
