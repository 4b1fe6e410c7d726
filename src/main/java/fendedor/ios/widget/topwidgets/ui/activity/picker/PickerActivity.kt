/*
 * Lists the saved widgets whose size matches the tapped home-screen widget and binds the chosen
 * one to that widget. onCreate starts a load from the widget DAO into the Compose-observed widgets
 * field and sets the content, and the list redraws when the load finishes. Tapping a row hands
 * that widget and appWidgetId to the view model and then returns to the home screen.
 */
package fendedor.ios.widget.topwidgets.ui.activity.picker

import android.appwidget.AppWidgetManager
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.lifecycleScope
import app.event.mapper.EventMapper
import app.picker.go2Desktop
import base.BaseActivity
import dto.MyWidgetDto
import fendedor.ios.widget.topwidgets.R
import fendedor.ios.widget.topwidgets.data.widget.WidgetRepo
import fendedor.ios.widget.topwidgets.ui.activity.main.MainActivity2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject
import widget.enumeration.WidgetSize

/**
 * Opened by the router (launch type Create) when an empty home-screen widget is tapped: lists the
 * user's saved widgets of that widget's size. Choosing one binds it to the widget id and draws it
 * (WidgetPickerViewModel.loadWidgetPreview), then the home screen comes back. With none saved,
 * the button opens the app's widget list.
 */
class PickerActivity : BaseActivity() {
    /**
     * Both are resolved from Koin on first use.
     */
    private val viewModel: WidgetPickerViewModel by inject()
    private val widgetRepo: WidgetRepo by inject()

    /** INVALID_APPWIDGET_ID (0) when the extra is absent. */
    private val appWidgetId: Int by lazy {
        // Being lazy, the extra is read once, on first access.
        intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID)
    }

    /** MEDIUM when the extra is absent, as in the router. */
    private val widgetSize: WidgetSize by lazy {
        // An unrecognised size name makes valueOf throw IllegalArgumentException.
        intent.getStringExtra("widgetSize")?.let { WidgetSize.valueOf(it) } ?: WidgetSize.MEDIUM
    }

    /**
     * null means the list is still loading, so neither the empty message nor any rows show until
     * the load assigns a list.
     */
    private var widgets by mutableStateOf<List<MyWidgetDto>?>(null)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The query and mapping run on the IO dispatcher, and the result is assigned back in
        // lifecycleScope, so the Compose state is written on the main thread.
        lifecycleScope.launch {
            widgets = withContext(Dispatchers.IO) {
                // Keeps rows that are not marked deleted and whose size equals this widget's size,
                // so a SMALL widget lists only SMALL ones.
                widgetRepo.myWidgetDao.getAll()
                    .map { EventMapper.toDto(it) }
                    .filter { !it.deleted && it.size == widgetSize }
            }
        }
        setContent {
            Column(Modifier.fillMaxSize().padding(16.dp)) {
                Text(stringResource(R.string.home_title_your_widgets), fontSize = 20.sp)
                val list = widgets
                // Only a loaded, empty list shows the message and the button.
                if (list != null && list.isEmpty()) {
                    Text(stringResource(R.string.my_widgets_empty), Modifier.padding(vertical = 16.dp))
                    // Opens the main screen and closes this picker.
                    Button(onClick = {
                        MainActivity2.start(this@PickerActivity)
                        finish()
                    }) {
                        Text(stringResource(R.string.add_widget))
                    }
                }
                LazyColumn(Modifier.fillMaxWidth()) {
                    // A null or blank name falls back to the type name and the style label joined
                    // by " · ".
                    items(list.orEmpty()) { widget ->
                        Text(
                            text = widget.name?.takeIf { it.isNotBlank() }
                                ?: "${widget.type.name} · ${widget.style.label()}",
                            modifier = Modifier
                                .fillMaxWidth()
                                .clickable { pick(widget) }
                                .padding(vertical = 14.dp)
                        )
                    }
                }
            }
        }
    }

    private fun pick(widget: MyWidgetDto) {
        // Binding and drawing are left to the view model. go2Desktop runs in lifecycleScope, so it
        // is cancelled if the activity is destroyed first.
        viewModel.loadWidgetPreview(widget, appWidgetId)
        lifecycleScope.launch { go2Desktop(this@PickerActivity) }
    }
}
