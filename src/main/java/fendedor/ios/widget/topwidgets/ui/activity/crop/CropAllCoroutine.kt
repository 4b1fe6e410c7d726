/*
 * Crops every image in the current UI state with one shared crop rectangle and writes each result
 * as a JPEG into the given cache directory. Each source gets its own crop flow, and these flows
 * are combined into one array. The loading flag is raised before collection and lowered on
 * completion, and the results are emitted as a success event.
 */
package fendedor.ios.widget.topwidgets.ui.activity.crop

import androidx.compose.ui.graphics.toAndroidRectF
import fendedor.ios.widget.topwidgets.ui.activity.crop.CropResultHolder.CropResult
import fendedor.ios.widget.topwidgets.ui.activity.crop.CropViewModel.CropEvent
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import logging.AppLogger
import java.io.File

suspend fun CropViewModel.CropAllCoroutine(cacheDir: File) {
    // State is read once, so changes to the sources or the rectangle during the crop do not affect
    // this run.
    val snapshotState = uiState.value
    val snapshotSourceList = snapshotState.dataSources
    val snapshotCropRect = snapshotState.cropRect
    // All outputs share one timestamp, so their names differ only by index, as in CROP_<t>_0.jpg
    // and CROP_<t>_1.jpg.
    val timestamp = System.currentTimeMillis()
    val flows = snapshotSourceList.mapIndexed { index, item ->
        val targetPath = File(cacheDir, "CROP_${timestamp}_$index.jpg").path
        cropRepository.cropAndSave(
            sourcePath = item.sourcePath,
            outputPath = targetPath,
            matrix = item.baseImageMatrix(),
            cropRect = snapshotCropRect.toAndroidRectF(),
        )
    } // 创建多个裁切的 Flow，每个 Flow 裁切一个图片并保存到目标目录下

    val combinedFlow = combine(flows) { it } // 将多个 Flow 组合成一个 Flow，最终发射一个包含所有裁切结果的 Array<CropResult>
    combinedFlow
        .onStart { LoadingStartCoroutine() } // 开始时显示加载状态
        .onCompletion { LoadingEndCoroutine() } // 结束时隐藏加载状态
        .collectLatest { CropCollectCoroutine(it) } // 收集裁切结果并发送成功事件
}

suspend fun CropViewModel.CropCollectCoroutine(croppedList: Array<CropResult>) {
    eventFlow.emit(CropEvent.CropSuccess(croppedList.toList()))
}

suspend fun CropViewModel.LoadingStartCoroutine() {
    AppLogger.tag("BaseViewModel")
    AppLogger.d("loading begin")
    isLoading = true
}

suspend fun CropViewModel.LoadingEndCoroutine() {
    AppLogger.tag("BaseViewModel")
    AppLogger.d("loading end")
    isLoading = false
}
