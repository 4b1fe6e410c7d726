/*
 * Bundles the widget repository, theme database, context and soft-delete use case that removeTheme
 * reads to delete a theme and its widgets.
 */
package app.theme.data

import android.content.Context
import fendedor.ios.widget.topwidgets.data.theme.ThemeDatabase
import fendedor.ios.widget.topwidgets.data.widget.WidgetRepo
import app.widget.domain.SoftDeleteMyWidgetUseCase

class ThemeDependencies(
    val widgetRepo: WidgetRepo,
    val themeDatabase: ThemeDatabase,
    val context: Context,
    val appDataStore: SoftDeleteMyWidgetUseCase,
)
