/*
 * Deletes one installed theme inside a flow builder. It looks the theme up by key, soft-deletes
 * the user's widgets made from its widgets, and deletes its rows across the theme tables. It then
 * removes its folder under filesDir/themes. Unit is emitted once, and only when every step reaches
 * the folder deletion.
 */
package app.theme.data

import kotlinx.coroutines.flow.FlowCollector
import logging.AppLogger
import java.io.File

// Removes a theme, its widgets and stored data, then deletes its folder
suspend fun FlowCollector<Unit>.removeTheme(themeDependencies: ThemeDependencies, themeKey: String){
        // An unknown key logs and returns without emitting, so the flow completes empty.
        val theme = themeDependencies.themeDatabase.getThemeDao().findByUniqueKey(themeKey) ?: run {
            AppLogger.e("Theme not found: $themeKey")
            return
        }

        val themeWidgets = themeDependencies.themeDatabase.getWidgetDao().getWidgetsByThemeList(theme.id)
        AppLogger.tag("RemoveThemeUseCase")
        AppLogger.d("themeWidgets: $themeWidgets")
        // The theme widget ids, as strings, are the keys used to find the matching user widget
        // configs.
        val myThemeWidgets = themeDependencies.widgetRepo.myWidgetDao().findConfigsByKeys(*themeWidgets.map { it.id.toString() }.toTypedArray())
        AppLogger.tag("RemoveThemeUseCase")
        AppLogger.d("myThemeWidgets: $myThemeWidgets")
        val widgetIdsToBeRemoved = myThemeWidgets.map { it.id }.toLongArray()
        themeDependencies.appDataStore.invoke(*widgetIdsToBeRemoved)
        themeDependencies.themeDatabase.getThemeDao().delete(theme)
        themeDependencies.themeDatabase.getThemeIconDao().deleteByThemeId(theme.id)
        themeDependencies.themeDatabase.getThemeScreenshotDao().deleteByThemeId(theme.id)
        themeDependencies.themeDatabase.getSettingDao().deleteByThemeId(theme.id)
        themeDependencies.themeDatabase.getWidgetDao().deleteByTheme(theme.id)
        themeDependencies.themeDatabase.getUnlockItemDao().deleteByTheme(theme.id)


        // The database rows are already deleted at this point; a missing folder ends the call
        // without emitting.
        val themeFolder = File(themeDependencies.context.filesDir, "themes/$themeKey")
        if (!themeFolder.exists()) {
            AppLogger.e("Theme not found: ${themeFolder.path}")
            return
        }
        themeFolder.deleteRecursively()
        emit(Unit)
}
