package app.ads.override

import about.AppVersion
import android.app.ActivityManager
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Point
import android.os.Build
import android.provider.Settings
import android.view.WindowManager
import androidx.compose.foundation.layout.f_2
import androidx.compose.foundation.layout.g_2
import androidx.compose.ui.d_2
import appliers.ApplierErrors
import content.ContentGroups
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.jvm.internal.Lambda
import nodes.NodeGroups
import scrolling.ScrollModifiers
import M.G3_2
import M.K_2
import M.n1_2
import C.L0_2
import C.y0_2
import Q.V0
import Q.k_2
import Q.w1_2

object DeviceInfoLambdas {
    val titleContent: Y.a_2 = Y.a_2(-1793710719, false, DeviceInfoTitleContent.instance)
    val backButtonContent: Y.a_2 = Y.a_2(-857461089, false, DeviceInfoBackContent.instance)
    /**
     * bodyContent is not placed directly; the footer below composes it inside its box.
     */
    val bodyContent: Y.a_2 = Y.a_2(-1511186378, false, DeviceInfoBodyContent.instance)
    val footerContent: Y.a_2 = Y.a_2(-610442305, false, DeviceInfoFooterContent.instance)

    class DeviceInfoTitleContent : Lambda<Unit>(2), (k_2, Int) -> Unit {
        override fun invoke(composer: k_2, changed: Int) {
            if ((changed and 0xb) == 2 && composer.r()) {
                composer.w()
            } else {
                G3_2.b(
                    "Device Info", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                    composer, 6, 0, 131070,
                )
            }
        }

        companion object {
            val instance = DeviceInfoTitleContent()
        }
    }

    class DeviceInfoBackContent : Lambda<Unit>(2), (k_2, Int) -> Unit {
        override fun invoke(composer: k_2, changed: Int) {
            if ((changed and 0xb) == 2 && composer.r()) {
                composer.w()
            } else {
                n1_2.b(
                    N.a_2.a(),
                    "Back",
                    null,
                    0L,
                    composer,
                    48, 12,
                )
            }
        }

        companion object {
            val instance = DeviceInfoBackContent()
        }
    }

    class DeviceInfoBodyContent : Lambda<Unit>(2), (k_2, Int) -> Unit {
        override fun invoke(composer: k_2, changed: Int) {
            // Bits 0, 1 and 3 of changed decide the skip; bit 2 does not affect it.
            if ((changed and 0xb) == 2 && composer.r()) {
                composer.w()
            } else {
                // The verticalScroll call wraps the 1.0f modifier, and the scrolled result is then
                // passed to f_2.f with 10.
                val modifier = f_2.f(
                    ScrollModifiers.verticalScroll(
                        g_2.d(d_2.a_2.a, 1.0f),
                        ScrollModifiers.rememberScroll(composer),
                    ),
                    10,
                )
                // 纵向排列的布局节点：创建或复用节点并写入测量策略与局部值
                composer.e(-483455358)
                val measurePolicy = C.s_2.a(C.d_2.c, c0.a_2.a_3.m, composer)
                composer.e(-1323940314)
                val keyHash = composer.C()
                val localMap = composer.z()
                val factory = x0.e_2.a_2.b_5
                val materializer = v0.t_2.b(modifier)
                // The applier type is checked before any node is created or reused.
                if (composer.t() !is Q.e_2<*>) {
                    ApplierErrors.invalidApplier()
                }
                composer.q()
                if (composer.l()) {
                    composer.u(factory)
                } else {
                    composer.A()
                }
                w1_2.a(composer, measurePolicy, x0.e_2.a_2.e)
                w1_2.a(composer, localMap, x0.e_2.a_2.d_4)
                val setKeyHash = x0.e_2.a_2.f
                // The key hash is rewritten only when composer.l() is true or the stored value
                // from f() differs from keyHash.
                if (composer.l() || composer.f() != keyHash) {
                    L0_2.b(keyHash, composer, keyHash, setKeyHash)
                }
                ContentGroups.startContent(0, materializer, V0(composer), composer, 2058660585)
                val context: Context = composer.s(y0.P_2.b_5)
                val density: T0.d_2 = composer.s(y0.j0_2.e_4)
                val scale = density.t0()
                val windowService = context.getSystemService(Context.WINDOW_SERVICE)
                val windowManager = windowService as WindowManager
                val size: Point
                val sdkInt = Build.VERSION.SDK_INT
                // API 30 and above read the current window bounds; older releases fall back to
                // getRealSize on the default display. The result can differ from the
                // DisplayMetrics size used below.
                if (sdkInt >= 30) {
                    val windowMetrics = windowManager.getCurrentWindowMetrics()
                    val rect = windowMetrics.getBounds()
                    size = Point(rect.width(), rect.height())
                } else {
                    size = Point()
                    val display = windowManager.getDefaultDisplay()
                    display.getRealSize(size)
                }
                val resources = context.getResources()
                val dm = resources.getDisplayMetrics()
                val width = dm.widthPixels
                val height = dm.heightPixels
                // Taking the shorter side keeps the value the same in either orientation, e.g.
                // 1080x2400 at density 2.75 gives 1080 / 2.75 = 392.7.
                val smW = if (width > height) height else width
                val scaleSW = smW / dm.density
                val actMgrService = context.getSystemService(Context.ACTIVITY_SERVICE)
                val activityManager = actMgrService as ActivityManager
                val memoryInfo = ActivityManager.MemoryInfo()
                // getMemoryInfo fills memoryInfo in place, so its fields are read only after this
                // call.
                activityManager.getMemoryInfo(memoryInfo)
                val deviceDensity: String
                val densityDpi = dm.densityDpi
                // The thresholds are exclusive. For example, 480 maps to "xxhdpi", 481 to
                // "xxxhdpi", and exactly 120 falls through to "ldpi".
                if (densityDpi > 480) {
                    deviceDensity = "xxxhdpi"
                } else if (densityDpi > 320) {
                    deviceDensity = "xxhdpi"
                } else if (densityDpi > 240) {
                    deviceDensity = "xhdpi"
                } else if (densityDpi > 160) {
                    deviceDensity = "hdpi"
                } else if (densityDpi > 120) {
                    deviceDensity = "mdpi"
                } else {
                    deviceDensity = "ldpi"
                }
                val sb = StringBuilder("BRAND：\t")
                val brand = Build.BRAND
                sb.append(brand).append("\nMODEL：\t")
                val model = Build.MODEL
                sb.append(model).append("\nDevice Kind：\t")
                val config = context.getResources().getConfiguration()
                // 0x0F is the screen-layout size mask. The large (3) and xlarge (4) size classes
                // count as Tablet, and everything smaller counts as Phone.
                val kind = if ((config.screenLayout and 0x0F) >= 3) {
                    "Tablet"
                } else {
                    "Phone"
                }
                // The labels are separated from their values by tabs, and each entry starts on a
                // new line, so the whole report renders as one multi-line text.
                sb.append(kind).append("\nScreen Size：\t").append(width)
                    .append(" x ").append(height).append("\nTrue Screen Size: \t")
                    .append(size.x).append(" x ").append(size.y).append("\nDensityDpi：\t")
                    .append(dm.densityDpi).append("\nDensity：\t").append(
                        dm.density
                    ).append("\nFontScale: \t").append(scale).append(
                        "\nTargetResource：\t"
                    ).append(deviceDensity).append("\nSmallestWidth：\t").append(
                        scaleSW.toInt()
                    ).append("\nAndroid：\t").append(Build.VERSION.RELEASE).append(
                        "\nSDK_INT：\t"
                    ).append(sdkInt).append("\nSUPPORTED_ABIS：\t")
                    .append(Build.SUPPORTED_ABIS[0]).append("\nTotalMem：\t")
                    .append(memoryInfo.totalMem / 1024 / 1024)
                    .append("MB\nAvailMem：\t").append(
                        memoryInfo.availMem / 1024 / 1024
                    ).append("MB\nLowMemory：\t").append(
                        memoryInfo.lowMemory
                    ).append("\nVersionName：\t").append(AppVersion.versionName.value).append("\nVersionCode：\t").append(
                        "45")
                sb.append("\nFirstInstallTime：\t")
                // The pattern has no year and uses the default locale and time zone, e.g. "03-14
                // 09:05".
                val simpleDateFormat = SimpleDateFormat("MM-dd HH:mm", Locale.getDefault())
                val packageManager = context.getPackageManager()
                val packageName = context.getPackageName()
                val flags = PackageManager.GET_PERMISSIONS
                val packageInfo = packageManager.getPackageInfo(packageName, flags)
                sb.append(simpleDateFormat.format(Date(packageInfo.firstInstallTime)))
                sb.append("\nLastUpdateTime：\t")
                    .append(simpleDateFormat.format(Date(packageInfo.lastUpdateTime)))
                    .append("\nDeveloperOptions：\t")
                val contentResolver = context.getContentResolver()
                // If the setting is missing, the default of 0 applies, so the report shows false.
                val adbEnabled = Settings.Secure.getInt(
                    contentResolver,
                    Settings.Global.ADB_ENABLED,
                    0,
                )
                sb.append(adbEnabled > 0).append("\nDontKeepActivities：\t")
                val contentResolver2 = context.getContentResolver()
                // A missing value falls back to 0, which appends false.
                val always =
                    Settings.Global.getInt(contentResolver2, "always_finish_activities", 0)
                val dontKeep = always > 0
                val text = sb.append(dontKeep).toString()
                // The whole report is emitted as a single text element rather than one element per
                // line.
                G3_2.b(
                    text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                    composer, 0, 0, 131070,
                )
                // Placed after the text so the text is emitted inside the column node opened
                // above.
                NodeGroups.endNode(composer)
            }
        }

        companion object {
            val instance = DeviceInfoBodyContent()
        }
    }

    class DeviceInfoFooterContent : Lambda<Unit>(3), (y0_2, k_2, Int) -> Unit {
        override fun invoke(paddingValues: y0_2, composer: k_2, changed: Int) {
            var dirty = changed
            // 0xe is binary 1110. When those bits of changed are all zero, dirty records whether
            // paddingValues differs: 4 if I(paddingValues) is true, otherwise 2.
            if ((changed and 0xe) == 0) {
                dirty = changed or (if (composer.I(paddingValues)) 4 else 2)
            }
            if ((dirty and 0x5b) == 18 && composer.r()) {
                composer.w()
            } else {
                val modifierCompanion = d_2.a_2.a
                // paddingValues is applied to the outer box modifier, which is why the
                // I(paddingValues) check above gates recomposition.
                val modifier = f_2.e(modifierCompanion, paddingValues)
                // 叠放式布局节点：创建或复用节点并写入测量策略与局部值
                composer.e(733328855)
                val measurePolicy = C.k_2.c(c0.a_2.a_3.a, false, composer)
                composer.e(-1323940314)
                val keyHash = composer.C()
                val localMap = composer.z()
                val factory = x0.e_2.a_2.b_5
                val materializer = v0.t_2.b(modifier)
                if (composer.t() !is Q.e_2<*>) {
                    ApplierErrors.invalidApplier()
                }
                composer.q()
                if (composer.l()) {
                    composer.u(factory)
                } else {
                    composer.A()
                }
                w1_2.a(composer, measurePolicy, x0.e_2.a_2.e)
                w1_2.a(composer, localMap, x0.e_2.a_2.d_4)
                val setKeyHash = x0.e_2.a_2.f
                if (composer.l() || composer.f() != keyHash) {
                    L0_2.b(keyHash, composer, keyHash, setKeyHash)
                }
                ContentGroups.startContent(0, materializer, V0(composer), composer, 2058660585)
                // bodyContent is the child composed here, so the device report appears only
                // through this footer.
                K_2.a(
                    e2.a_2.i(
                        f_2.f(
                            g_2.e(modifierCompanion, 1.0f),
                            10,
                        ),
                        I.f_2.a(16),
                    ),
                    0.0f,
                    bodyContent,
                    composer,
                    1572864,
                    62,
                )
                NodeGroups.endNode(composer)
            }
        }

        companion object {
            val instance = DeviceInfoFooterContent()
        }
    }
}
