/*
 * Groups a Context, an AppWidgetManager and UspPrefs settings as read-only properties.
 */
package app.widget.domain

import android.appwidget.AppWidgetManager
import android.content.Context
import app.storage.UspPrefs

class ThemeImage(
    val context: Context,
    val appWidgetManager: AppWidgetManager,
    val settings: UspPrefs
    )
