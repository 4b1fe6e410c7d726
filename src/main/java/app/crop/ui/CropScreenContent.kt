/*
 * Builds the crop screen inside a ConstraintLayout scope from the view model's UI state. It shows
 * the crop image for the current source, a thumbnail row when there are several sources, and an
 * action bar. Each recomposition resets the scope and creates three fresh refs that tie the pieces
 * together. User input flows back through view model method references, and back presses go to
 * SubmitResultAction.
 */
package app.crop.ui

import app.crop.CropActionBar
import app.crop.CropImage
import app.crop.ThumbRow
import app.ui.dimension.DimensionUtils
import fendedor.ios.widget.topwidgets.ui.activity.crop.CropActivity2
import fendedor.ios.widget.topwidgets.ui.activity.crop.ConstrainAsLambda
import fendedor.ios.widget.topwidgets.ui.activity.crop.CaptureWeakRefLambda
import fendedor.ios.widget.topwidgets.ui.activity.crop.ConstrainBottomLambda
import fendedor.ios.widget.topwidgets.ui.activity.crop.ListCheck
import fendedor.ios.widget.topwidgets.ui.activity.crop.ReorderItemsAction
import fendedor.ios.widget.topwidgets.ui.activity.crop.SetMediumCacheAction
import fendedor.ios.widget.topwidgets.ui.activity.crop.SubmitResultAction
import fendedor.ios.widget.topwidgets.ui.activity.crop.ConstraintBlock
import fendedor.ios.widget.topwidgets.ui.activity.crop.ShowLoadingCoroutine
import android.graphics.Matrix
import android.net.Uri
import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.lifecycle.compose.collectAsStateWithLifecycle

@Composable
fun CropScreenContent(
    composeHost: ConstraintLayoutScope,
    onClose: () -> Unit,
    activity: CropActivity2
) {
    // Clears refs and helpers from the previous pass, so the createRefs call below starts from a
    // clean scope on each recomposition.
    composeHost.reset()

    val vm = activity.viewModel
    // Collection runs only while the lifecycle is at least STARTED, and later reads of
    // uiState.value see the latest emission.
    val uiState = vm.uiState.collectAsStateWithLifecycle()

    // The State holder itself is passed rather than its value, so the action is not tied to the
    // state captured by this composition.
    BackHandler(onBack = SubmitResultAction(activity, uiState))
    CropActivity2.CropContent(activity = activity, state = uiState.value)

    val (cropTargetRef, cropAnchorRef, actionBarAnchorRef) = composeHost.createRefs()

    // Unit is the only key, so the effect starts once when the screen enters composition and is
    // not restarted by recomposition.
    LaunchedEffect(Unit, ShowLoadingCoroutine(activity))

    // Keyed on the ref, so the same block instance is reused across recompositions until a new ref
    // appears.
    val constrainModifier = remember(cropAnchorRef) {
        ConstrainAsLambda(cropAnchorRef)
    }
    val headerModifier = with(composeHost) { Modifier.constrainAs(cropTargetRef, constrainModifier) }

    // ... CropImage ...
    val widgetSize = uiState.value.widgetSize
    // Aspect ratio is width over height; for example, a 400 by 200 widget gives 2.0.
    val widthAr = widgetSize.width.toFloat() / widgetSize.height
    val currentCropData = try {
        val state = uiState.value
        // The index is clamped into range, so index 5 with 3 sources reads index 2. An empty list
        // still throws on index 0, and the catch turns that into null.
        state.dataSources[state.currentCropIndex.coerceIn(0, maxOf(0, state.dataSources.size - 1))]
    } catch (_: Throwable) {
        null
    }
    val src = currentCropData?.source
    val matrixState = uiState.value
    // Same clamp, but getOrNull yields null on an empty list, which leaves matrix null.
    val matrix: Matrix? = matrixState.dataSources.getOrNull(
        matrixState.currentCropIndex.coerceIn(
            0,
            maxOf(0, matrixState.dataSources.size - 1)
        )
    )?.matrix()
    CropImage(
        headerModifier,
        widthAr,
        src,
        matrix,
        onFailure = CaptureWeakRefLambda(activity),
        updateCropRect = vm::updateCropRect,
        updateMat = vm::updateCropMatrix,
        completeCallback = vm::endLoading
    )

    // ... ThumbRow, only when there is more than one image ...
    if (uiState.value.dataSources.size > 1) {
        // The rounded top corners are drawn as a black background and then clipped, so children
        // cannot paint outside them.
        val listModifier =
            Modifier
                .fillMaxWidth()
                .background(
                    Color.Black,
                    RoundedCornerShape(topStart = DimensionUtils.scaledDp(16), topEnd = DimensionUtils.scaledDp(16))
                )
                .clip(RoundedCornerShape(topStart = DimensionUtils.scaledDp(16), topEnd = DimensionUtils.scaledDp(16)))

        val gravityBottom = remember(actionBarAnchorRef) {
            ConstrainBottomLambda(actionBarAnchorRef)
        }
        val dismissModifier = with(composeHost) { listModifier.constrainAs(cropAnchorRef, gravityBottom) }
        ThumbRow(
            dismissModifier,
            uiState.value.dataSources.map { Uri.parse(it.source) },
            uiState.value.currentCropIndex,
            vm::updateCropIndex,
            ReorderItemsAction(activity),
            ListCheck,
            SetMediumCacheAction(activity),
            vm::removeCropEvent
        )
    }

    // With exactly one source no ThumbRow is shown, so the bar takes the rounded top corners
    // itself. In every other case it stays square.
    val barShape =
        if (uiState.value.dataSources.size == 1) {
            RoundedCornerShape(topStart = DimensionUtils.scaledDp(16), topEnd = DimensionUtils.scaledDp(16))
        } else {
            RectangleShape
        }
    val barContainerModifier = with(composeHost) {
        Modifier
            .background(color = Color.Black, shape = barShape)
            .constrainAs(actionBarAnchorRef, ConstraintBlock)
    }
    CropActionBar(
        modifier = barContainerModifier,
        onToolbarAction = vm::sendToolbarActionEvent,
    )
}
