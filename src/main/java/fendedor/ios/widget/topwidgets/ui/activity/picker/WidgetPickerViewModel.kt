/*
 * Drives the widget picker. One state flow holds the widget id and the preview size, and a shared
 * event flow carries errors out to the view. Loading a preview first has the update context redraw
 * the chosen widget. Then, for a distance widget whose friend has not been bound yet, it runs the
 * friend repository's bind request in the injected scope. Each bind answer is checked and logged
 * on failure, and a refresh tick follows. Flow errors are handed to catchFlowErrors, and any that
 * still get through are emitted as UI events instead of crashing.
 */
package fendedor.ios.widget.topwidgets.ui.activity.picker

import app.bottomsheet.ui.MviViewModel
import widget.enumeration.WidgetSize
import widget.enumeration.WidgetType
import app.exception.catchFlowErrors
import app.friend.FriendRepo
import dto.MyWidgetDto
import dto.WidgetExtraData
import app.storage.UspPrefs
import app.widget.domain.TimeTick
import app.widget.domain.TimeTickDispatcher
import app.widget.domain.WidgetUpdateContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.tracker.ResultType
import logging.AppLogger
import tracker.dto.res.BaseResDto

class WidgetPickerViewModel(
    private val dataSource: WidgetUpdateContext,
    private val widgetProvider: UspPrefs,
    private val widgetLoader: FriendRepo,
    private val scope: CoroutineScope,
    internal val widgetSizeRepository: TimeTickDispatcher,
) : MviViewModel<WidgetPickerViewModel.UiState, Any>() {

    //<editor-fold desc="状态流定义">

    // 存储当前UI状态（小部件ID和尺寸）。
    private val uiStateFlow = MutableStateFlow(UiState())

    // 用于UI事件通信的流。
    private val uiEventFlow = MutableSharedFlow<Any>()

    //</editor-fold>

    override fun createStateFlow(): MutableStateFlow<UiState> {
        // Returns the one instance held in uiStateFlow, not a new flow, so the state the caller
        // gets and the state this class writes are the same object.
        return uiStateFlow
    }

    /**
     * The same shared flow that loadWidgetPreview emits caught errors into, so whatever collects
     * it sees those errors.
     */
    override fun createEventChannel(): MutableSharedFlow<Any> {
        return uiEventFlow
    }

    /**
     * Until real values are set, the id stays -1 and the size stays MEDIUM.
     */
    data class UiState(
        // 与特定小部件实例关联的唯一ID。
        val appWidgetId: Int = -1,
        // 为预览目的选择的小部件尺寸。
        val widgetSize: WidgetSize = WidgetSize.MEDIUM,
    )

    /**
     * 更新小部件预览；距离小部件在需要时加载好友数据。
     */
    fun loadWidgetPreview(item: MyWidgetDto, appWidgetId: Int) {
        /**
         * The preview update runs first for every widget type, whatever the distance check below
         * decides.
         */
        dataSource.updateAppWidgetPreview(appWidgetId, item)

        // 检查选定的小部件是否为距离小部件
        if (item.type == WidgetType.Distance && item.extraData is WidgetExtraData.DistanceExtraData) {
            // The is-check in the condition smart-casts extraData, so friend can be read without a
            // cast.
            val friend = item.extraData.friend

            // 检查另一个用户数据是否已设置
            val otherSideData = friend.data
            // Missing friend data counts as a bind count of 0. For example, null data or bindCount
            // 0 gives true and binds, while bindCount 1 or more gives false and skips.
            val shouldIdBind = (otherSideData?.bindCount ?: 0) < 1

            if (shouldIdBind) {
                // 获取另一个用户的ID
                val userId = friend.id
                // A friend without an id skips binding silently. Because flowOn sits last, the
                // bind request, the onEach and both error handlers all run on the IO dispatcher.
                if (userId != null) {
                    // 使用用户ID加载好友数据
                    widgetLoader.bindWidget(userId)
                        .onEach {
                            // 保存好友数据并更新显示
                            widgetProvider.bindSecondSide(it)
                            // The tick is emitted after every bind answer, even a failed one,
                            // because bindSecondSide only logs a non-success code.
                            widgetSizeRepository.emitTick(TimeTick.TICK)
                        }
                        .catchFlowErrors { error ->
                            error.printStackTrace()
                        }
                        .catch { error ->
                            // 必须捕获此错误以免崩溃
                            uiEventFlow.emit(error)
                        }
                        .flowOn(Dispatchers.IO)
                        .launchIn(scope)
                }
            }
        }
    }
}

/**
 * The answer of binding the picked distance widget to the friend (the second side): a refused
 * binding is logged, as the distance editor does; the refresh tick follows either way.
 */
private fun UspPrefs.bindSecondSide(result: BaseResDto<Unit>) {
    // Any code other than the SUCCESS code is logged together with the server message; nothing
    // else changes.
    if (result.code != ResultType.SUCCESS.code) {
        AppLogger.error("bind widget failed: ${result.message}")
    }
}
