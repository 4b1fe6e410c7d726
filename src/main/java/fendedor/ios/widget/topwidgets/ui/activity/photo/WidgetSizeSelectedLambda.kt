/*
 * Applies a chosen widget size to the view model, flags the change in UI state, and then crops the
 * photos in the background. Cropping writes into a TEMP directory under the app cache.
 */
package fendedor.ios.widget.topwidgets.ui.activity.photo

import android.content.Context
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.io.File
import widget.enumeration.WidgetSize

/**
 * 处理：
 * - 在 IO 线程中创建缓存目录下的 TEMP 目录
 * - 嵌套启动在 IO 作用域中执行的协程任务
 */
class WidgetSizeSelectedLambda(
    private val viewModel: AddPhotoViewModel,
    private val context: Context,
) : (WidgetSize) -> Unit {
    override fun invoke(widgetSize: WidgetSize) {
        viewModel.setWidgetSize(widgetSize)
        // The flag is set synchronously, before the background crop starts.
        viewModel._uiState.update { it.copy(isWidgetSizeChanged = true) }
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            // The leading slash still resolves as a child of cacheDir, which gives cacheDir/TEMP.
            val cacheDir = File(context.cacheDir, "/TEMP")
            // The result of mkdirs is ignored, so a directory that already exists does not stop
            // the crop.
            cacheDir.mkdirs()
            viewModel.crop(cacheDir, widgetSize)
        }
    }
}
