/*
 * Hosts the Compose editor for creating or editing an XPanel widget. Before the UI is set,
 * onCreate asks for the Bluetooth permission check when the launch URI or extras request it. It
 * then seeds the view model, either from a stored widget or from the size and style supplied by
 * the base activity. Confirming in the screen updates the stored entity when the view model holds
 * old data, otherwise it adds a new one, and then logs analytics for the click.
 */
package fendedor.ios.widget.topwidgets.ui.activity.xpanel

import analytics.Analytics
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.lifecycle.lifecycleScope
import app.activity.coroutines.WidgetRoutes
import app.shortcut.BaseWidgetActivity
import app.widget.domain.ToggleBluetoothUseCase
import app.jalrerex.MyWidgetEntity
import dto.JsonConfig
import fendedor.ios.widget.topwidgets.ui.screen.xpanel.AddXPanelViewModel
import dto.WidgetExtraData
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import logging.AppLogger
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import widget.enumeration.WidgetType
import widget.style.StyleOption
import widget.style.XPanelStyle
import xpanel.bluetooth.checkBluetoothPermission
import java.time.OffsetDateTime

class AddXPanelActivity : BaseWidgetActivity() {
    val viewModel: AddXPanelViewModel by viewModel()
    override val defaultPhotoType = WidgetType.XPanel
    override val defaultWidgetStyle: StyleOption = XPanelStyle.XPanelStyle1
    /**
     * Read once from the launch intent's extras, on first access; it is false when extras are
     * missing or lack the key.
     */
    private val requestBTConnectFlag by lazy { intent.extras?.getBoolean("requestBTConnectPermission") ?: false }
    internal val dataRepository: ToggleBluetoothUseCase by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intent?.let {
            AppLogger.log(it.dataString)
            it.data?.let {
                if (it.getBooleanQueryParameter(
                        "requestBTConnectPermission",
                        false
                    )
                ) {
                    // The URI query flag is checked independently of the extras flag below, so
                    // both can trigger a check in one onCreate.
                    lifecycleScope.checkBluetoothPermission(this)
                }
            }
        }

        // A positive id means an existing widget is being edited; zero or negative starts a new
        // one from the base activity's size and style.
        if (widgetId > 0L) {
            viewModel.loadWidget(widgetId)
        } else {
            viewModel.updateWidgetSize(widgetSize)
            // The cast throws unless the base activity's style is an XPanelStyle.
            viewModel.setStyle(widgetStyle as XPanelStyle)
        }

        if (requestBTConnectFlag) {
            lifecycleScope.checkBluetoothPermission(this)
        }

        viewModel.upgradeState.onEach {
            if (it == AddXPanelViewModel.UpgradeState.Default) {
            }
        }.launchIn(lifecycleScope)

        setContent {
            // Re-created whenever the base activity's in-progress flag changes
            val addInProgress by remember(isAddWidgetInProgress) { mutableStateOf(isAddWidgetInProgress) }
            XPanelScreen(
                vm = viewModel,
                onActionClicked = {},
                onNavigateUpClicked = { onNavigateUpOrBackPressed() },
                onAddOrUpdateWidget = {
                    val state = viewModel.uiState.value
                    val dto = state.oldData
                    if (dto != null) {
                        // Editing keeps the stored entity's other fields and replaces only style,
                        // size and creation time.
                        val newDto = dto.copy(
                            style = state.widgetStyle,
                            size = state.widgetSize,
                            createTime = OffsetDateTime.now().withNano(0),
                        )
                        tryUpdateWidgetOrDefault(newDto)
                    } else {
                        val style = state.widgetStyle.name
                        // The XPanel settings are stored as a JSON string in extraData, encoded
                        // with the shared codec and serializer.
                        val widget = MyWidgetEntity(
                            name = "",
                            type = defaultPhotoType,
                            style = style,
                            size = state.widgetSize,
                            createTime = OffsetDateTime.now().withNano(0),
                            extraData = JsonConfig.codec().encodeToString(
                                WidgetExtraData.XPanelWidgetExtraData.serializer(),
                                state.extraData
                            ),
                        )
                        addWidget(widget)
                    }
                    val type = navigationTarget.name.lowercase()
                    val key = WidgetRoutes.buildCacheKey(type, state.widgetSize, defaultPhotoType, state.widgetStyle)
                    Analytics.logEvent("preview_add_click", key)
                    if (state.isWidgetSizeChanged) {
                        // Uses the same cache key as the add event, and is sent only when the size
                        // differs from its initial value.
                        Analytics.logEvent("preview_size_click", key)
                    }
                },
                isEnabled = addInProgress
            )
        }
    }

    /**
     * Only the new intent's data URI is checked here, because requestBTConnectFlag is lazy and was
     * already read in onCreate.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        AppLogger.log(intent.dataString)
        intent.data?.let {
            if (it.getBooleanQueryParameter(
                    "requestBTConnectPermission",
                    false
                )
            ) {
                lifecycleScope.checkBluetoothPermission(this)
            }
        }
    }
}
