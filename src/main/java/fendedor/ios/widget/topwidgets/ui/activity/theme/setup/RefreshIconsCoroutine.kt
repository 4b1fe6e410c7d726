/*
 * Builds the icon setup lists and copies theme wallpapers and widgets into the shared view-model
 * UI state. RefreshIconsCoroutine waits for a non-zero theme id and reads that theme's icon rows
 * once. It matches each row to a ThemeKind by name and resolves it against the launcher activities
 * the package manager reports, splitting entries into installed and missing. The two collectors
 * are callbacks that copy incoming lists into uiState. Every write goes through uiState.update
 * with copy, so each class replaces only its own fields.
 */
package fendedor.ios.widget.topwidgets.ui.activity.theme.setup

import logging.AppLogger
import app.syneno.ThemeListEntry
import app.syneno.ThemeWidget
import app.syneno.ThemeWidgetItem
import entity.WallpaperEntity as ThemeWallpaper
import entity.WidgetEntity
import kotlinx.coroutines.ExperimentalCoroutinesApi

import android.content.Intent
import android.content.pm.PackageManager
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update

@OptIn(ExperimentalCoroutinesApi::class)
class RefreshIconsCoroutine(private val viewModel: SyneNoViewModel) {

    /**
     * Suspends until state emits a non-zero themeId and the icon DAO emits for it; first() then
     * ends the chain, so this is a one-shot refresh, not an ongoing observer.
     */
    suspend fun run() {
        val items = viewModel.state
            .map { it.themeId }
            .filter { it != 0L }
            .flatMapLatest { themeId ->
                viewModel.themeDatabase.getThemeIconDao().observeIcons(themeId)
            }
            .first()

        // 用 iconName（kindName）做匹配，同时记录枚举序号作为排序依据
        val kindMap = ThemeKind.entries.map { it to it.ordinal }.associateBy { it.first.iconName }
        // intl 安装图标
        val launcherIntent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        val packageManager = viewModel.context.packageManager
        val launcherInfos = packageManager
            .queryIntentActivities(launcherIntent, PackageManager.GET_META_DATA)
        val launcherApps = launcherInfos.filterNotNull()
        // associateBy keeps the last ResolveInfo per package, so an app with several launcher
        // activities maps to just one of them.
        val appIntlPackageMap = launcherApps.associateBy { it.activityInfo.packageName }
        // Rows whose name matches no ThemeKind iconName are dropped. For matched rows, a non-empty
        // customPackage that is launchable wins over the kind's predefined packages.
        val alreadyInstalls = items.mapNotNull { item ->
            val kindEntry = kindMap[item.name] ?: return@mapNotNull null
            val kind = kindEntry.first

            val predefineIndex = kindEntry.second
            when (val source = kind.source) {
                is ThemeSource.PackageNameSource -> {
                    // A null or empty customPackage, or one with no launcher activity, falls
                    // through to the kind's own package.
                    val real = appIntlPackageMap[item.customPackage].takeIf { !item.customPackage.isNullOrEmpty() }
                        ?: appIntlPackageMap[source.packageName]
                    if (real != null) {
                        ThemeListEntry(
                            iconName = kind.iconName,
                            packageName = real.activityInfo?.packageName,
                            displayName = real.loadLabel(packageManager).toString(),
                            iconRes = IconSource.IconDrawable(real.loadIcon(packageManager)),
                            targetIconPath = item.path,
                            predefineIndex = predefineIndex,
                            isInstalled = true,
                        )
                    } else {
                        // When nothing is launchable, the entry keeps the predefined package name
                        // and bundled icon resource, marked not installed.
                        ThemeListEntry(
                            iconName = kind.iconName,
                            packageName = source.packageName,
                            displayName = kind.displayName,
                            iconRes = IconSource.IconId(kind.iconRes),
                            targetIconPath = item.path,
                            predefineIndex = predefineIndex,
                            isInstalled = false,
                        )
                    }
                }
                is ThemeSource.CandidatePackagesSource  -> {
                    val real =
                        appIntlPackageMap[item.customPackage].takeIf { !item.customPackage.isNullOrEmpty() }
                            ?: source.packageNames.firstNotNullOfOrNull {
                            appIntlPackageMap[it]
                        }
                    if (real != null) {
                        ThemeListEntry(
                            iconName = kind.iconName,
                            packageName = real.activityInfo?.packageName,
                            displayName = real.loadLabel(packageManager).toString(),
                            iconRes = IconSource.IconDrawable(real.loadIcon(packageManager)),
                            targetIconPath = item.path,
                            predefineIndex = predefineIndex,
                            isInstalled = true,
                        )
                    } else {
                        ThemeListEntry(
                            iconName = kind.iconName,
                            packageName = source.packageNames.first(),
                            displayName = kind.displayName,
                            iconRes = IconSource.IconId(kind.iconRes),
                            targetIconPath = item.path,
                            predefineIndex = predefineIndex,
                            isInstalled = false,
                        )
                    }
                }
            }
        }

        // Each group is sorted by enum ordinal, so ThemeKind declaration order sets display order.
        val installedGroup = alreadyInstalls.groupBy { it.isInstalled }
        val installs = installedGroup[true]?.sortedBy { it.predefineIndex } ?: emptyList()
        val notInstalls = installedGroup[false]?.sortedBy { it.predefineIndex } ?: emptyList()

        // The feedback cell sits between installed and missing icons and is always present:
        // installs [A, B] and missing [C] give A, B, Feedback, C.
        val preIconUseCells = (installs.map { SetupCell.IconCell(it) } + SetupCell.FeedbackCell)  + notInstalls.map {
            SetupCell.IconCell(it)
        }

        // 所有可启动的应用
        val points = launcherApps.map {
            // Every launchable activity becomes an entry with an empty targetIconPath and
            // predefineIndex -1, so it is tied to no theme slot; iconName holds the activity class
            // name.
            ThemeListEntry(
                iconName = it.activityInfo.name,
                displayName = it.loadLabel(packageManager).toString(),
                packageName = it.activityInfo.packageName,
                iconRes = IconSource.IconDrawable(it.loadIcon(packageManager)),
                targetIconPath = "",
                isInstalled = true,
                predefineIndex = -1,
            )
        }
        // The missing entries go both into iconList, after the feedback cell, and into
        // missingPredefineIcons.
        viewModel.uiState.update {
            it.copy(
                iconList = preIconUseCells,
                installIconList = points,
                missingPredefineIcons = notInstalls,
            )
        }
    }
}

class ThemeWallpaperListCollector(private val viewModel: SyneNoViewModel) {

    /**
     * Logs the whole list, then replaces the wallpapers field as a unit.
     */
    fun onWallpapers(themeWallpaperList: List<ThemeWallpaper>) {
        AppLogger.log("themeWallpaperList: $themeWallpaperList")
        viewModel.uiState.update {
            it.copy(wallpapers = themeWallpaperList)
        }
    }
}

class ThemeWidgetListCollector(
    private val viewModel: SyneNoViewModel,
    private val pathPrefix: String,
) {

    /**
     * The prefix is joined by plain concatenation, so it must carry any separator: prefix "/a" and
     * path "b.json" give "/ab.json".
     */
    fun onWidgets(widgets: List<WidgetEntity>) {
        viewModel.uiState.update { state ->
            state.copy(
                widgetList = widgets.map {
                    // 路径需要拼上前缀
                    ThemeWidgetItem(it.id, it.name, it.type, it.size, it.style, pathPrefix + it.path)
                }
            )
        }
    }
}
