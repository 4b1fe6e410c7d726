/*
 * Builds a Compose device-information screen from a title, a back icon, a scrollable body and a
 * footer that places that body inside a card. The body reads the context and density from
 * composition locals and queries the window, display, memory, package and settings services. It
 * joins every value into one label-and-value string shown by a single Text. Because it reads
 * composition locals, the body works only when invoked inside a composition, and it repeats every
 * query each time it recomposes. The footer passes this same body lambda as the card content.
 */
package app.ads.override

import common.AppInfo
import android.app.ActivityManager
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Point
import android.os.Build
import android.provider.Settings
import android.view.WindowManager
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DeviceInfoLambdas {
    val titleContent: @Composable () -> Unit = { Text("Device Info") }
    val backButtonContent: @Composable () -> Unit = {
        Icon(Icons.AutoMirrored.Filled.ArrowBack, "Back")
    }
    val bodyContent: @Composable () -> Unit = {
        // The verticalScroll wraps the full-width modifier, and 10dp padding goes inside it.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
                .padding(10.dp)
        ) {
            val context: Context = LocalContext.current
            val density = LocalDensity.current
            // Font scale is the user's text-size multiplier, for example 1.0 at the default size;
            // it is printed as is and not applied to any size here.
            val scale = density.fontScale
            val windowService = context.getSystemService(Context.WINDOW_SERVICE)
            val windowManager = windowService as WindowManager
            val size: Point
            val sdkInt = Build.VERSION.SDK_INT
            // API 30 and newer take the current window bounds, while older versions ask the
            // default display for its real size, so the True Screen Size line can differ from the
            // display-metrics size printed before it.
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
            // Taking the shorter side keeps the value the same after rotation; 1080 x 2400 pixels
            // at density 2.75 gives 1080 / 2.75 = 392.7, printed as 392 after toInt.
            val smW = if (width > height) height else width
            val scaleSW = smW / dm.density
            val actMgrService = context.getSystemService(Context.ACTIVITY_SERVICE)
            val activityManager = actMgrService as ActivityManager
            val memoryInfo = ActivityManager.MemoryInfo()
            activityManager.getMemoryInfo(memoryInfo)
            val deviceDensity: String
            val densityDpi = dm.densityDpi
            // The tests use a strict greater-than, so a boundary value falls into the lower
            // bucket: 480 gives xxhdpi, 160 gives mdpi, and 120 or below gives ldpi.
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
            // The low four bits of screenLayout hold the screen size class; 3 and above (large or
            // xlarge) print as Tablet, and every smaller class prints as Phone.
            val kind = if ((config.screenLayout and 0x0F) >= 3) {
                "Tablet"
            } else {
                "Phone"
            }
            // Memory figures are bytes divided twice by 1024 with integer division, so
            // 8,000,000,000 bytes prints as 7629 MB; index 0 of SUPPORTED_ABIS is the most
            // preferred ABI.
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
                ).append("\nVersionName：\t").append(AppInfo.versionName).append("\nVersionCode：\t").append(
                    AppInfo.versionCode)
            sb.append("\nFirstInstallTime：\t")
            // The pattern has no year, so both times show only month, day, hour and minute in the
            // default locale and time zone.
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
            // An unset value falls back to 0, and any positive value prints as true.
            val adbEnabled = Settings.Secure.getInt(
                contentResolver,
                Settings.Global.ADB_ENABLED,
                0,
            )
            sb.append(adbEnabled > 0).append("\nDontKeepActivities：\t")
            val contentResolver2 = context.getContentResolver()
            // The don't-keep-activities setting follows the same rule, and its append ends the
            // builder before the single Text call.
            val always =
                Settings.Global.getInt(contentResolver2, "always_finish_activities", 0)
            val dontKeep = always > 0
            val text = sb.append(dontKeep).toString()
            Text(text)
        }
    }

    /**
     * The caller's padding goes on the outer Box, while the card adds its own 10dp inset, a 16dp
     * rounded clip and zero elevation.
     */
    val footerContent: @Composable (PaddingValues) -> Unit = { paddingValues ->
        // paddingValues is applied to the outer box modifier.
        Box(modifier = Modifier.padding(paddingValues)) {
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(10.dp)
                    .clip(RoundedCornerShape(16.dp)),
                elevation = 0.dp,
                content = bodyContent,
            )
        }
    }
}
