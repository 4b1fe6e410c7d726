/*
 * Loads the theme groups once, on the first read of homeThemes. It decodes JSON from a stored
 * setting when there is one, and otherwise from the bundled home-data-theme.json asset.
 */
package app.theme.data

import android.content.Context
import fendedor.ios.widget.topwidgets.data.theme.ThemeDatabase
import dto.JsonConfig
import kotlinx.serialization.builtins.ListSerializer
import model.ThemeGroupDto
import store.BillingItem

class HomeThemeDataSource(
    private val context: Context,
    private val themeDatabase: ThemeDatabase,
    private val settings: BillingItem,
) {

    val homeThemes = lazy {
        // An exception while reading the setting, or an empty stored string, gives null, so the
        // asset text is decoded instead.
        val savedThemes = runCatching {
            settings.source.getString("main_theme_data2", "").takeIf { it.isNotEmpty() }
        }.getOrNull()
        val list = context.assets.open("home-data-theme.json").bufferedReader().use { it.readText() }

        val json = JsonConfig.create()
        val themesSerializer = ListSerializer(ThemeGroupDto.serializer())

        val themeGroups = json.decodeFromString(
            themesSerializer,
            savedThemes ?: list,
        )
        themeGroups
    }

}
