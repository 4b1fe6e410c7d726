/*
 * The coroutine body for a theme click. It looks up the theme by key in the database, picks a
 * `LaunchSource` from the result, and starts the activity's ad state flow with that source. If the
 * flow throws, `ThemeSelectErrorHandler` receives the item and the looked-up entity, which is null
 * for unsaved themes.
 */
package fendedor.ios.widget.topwidgets.ui.activity.main

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import ad.full.LaunchSource

class ThemeSelectCoroutine(
    private val activity: MainActivity2,
    private val themeItem: ThemeLaunchTarget
): suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The lazy database is first touched here, on the IO dispatcher.
        val themeDao =
            activity.themeDatabaseLazy.value.getThemeDao()
        val existedTheme =
            themeDao.findByUniqueKey(themeItem.themeLiteDto.key)

        // Unsaved themes open as a preview. Saved ones go to set-up, and My2SyneNo is kept
        // only when that was the requested destination.
        var launchSource: LaunchSource = if(existedTheme == null) {
            LaunchSource.ThemePreview
        } else {
            if(themeItem.destination == LaunchSource.My2SyneNo) {
                LaunchSource.My2SyneNo
            } else {
                LaunchSource.SyneNo
            }
        }

        // `launchIn` returns at once and collects the flow in the activity's `lifecycleScope`, not
        // in the passed `scope`. This coroutine therefore finishes without waiting for the flow.
        activity.createAdStateFlow(launchSource = launchSource).catch(
            ThemeSelectErrorHandler(
                activity,
                themeItem,
                existedTheme
            )
        ).launchIn(activity.lifecycleScope)
    }
}
