package fendedor.ios.widget.topwidgets.ui.activity

import android.appwidget.AppWidgetManager
import androidx.activity.compose.setContent as setComposeContent
import androidx.compose.runtime.Composable
import androidx.core.content.IntentCompat
import androidx.lifecycle.ViewModel
import source.ThemeSource
import widget.enumeration.WidgetSize
import widget.style.StyleOption

/**
 * The editors' base as the music and screen-time editors name it: the style kind and view model
 * they edit, and what their intent says (the placed widget's id, the size and style chosen, a
 * deep link). Keys are those of the app's other editors.
 */
abstract class AppCompatWidgetAddActivity<S : StyleOption, VM : ViewModel> : BaseWidgetActivity() {

    abstract override val style: S

    val appWidgetId: Int by lazy { intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0) }

    val widgetSize: WidgetSize by lazy {
        IntentCompat.getParcelableExtra(intent, "esws", WidgetSize::class.java) ?: WidgetSize.MEDIUM
    }

    val selectedStyle: StyleOption by lazy {
        IntentCompat.getParcelableExtra(intent, "eswst", StyleOption::class.java) ?: style
    }

    val deepLink: String? by lazy { intent.dataString }

    fun setContent(content: @Composable () -> Unit) = setComposeContent(content = content)

    override fun widgetStyleProvider(): StyleOption = selectedStyle

    override fun themeSource(): ThemeSource = ThemeSource.Home

    companion object {
        const val EXTRA_APP_WIDGET_SIZE = "eaws"
    }
}
