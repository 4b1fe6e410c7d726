package manager

import fendedor.ios.widget.topwidgets.data.widget.WidgetRepo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * The user's widgets from the widget database; observeUpdates keeps widgets current.
 */
class WidgetRepository(val widgetRepo: WidgetRepo, private val scope: CoroutineScope) {
    private val _widgets = MutableStateFlow<List<Any>>(emptyList())
    val widgets: StateFlow<List<Any>> = _widgets

    /** Emits the enabled widgets again whenever they change. */
    fun observeWidgets() = widgetRepo.myWidgetDao().observeEnabled(true)

    fun observeUpdates(): Job =
        observeWidgets().onEach { _widgets.value = it }.catch { }.launchIn(scope)
}
