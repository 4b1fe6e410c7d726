/*
 * Runs the custom icon editor screen. onCreate collects the view model's UI state, refreshes user
 * data, sets the window flag, watches lifecycle events on API 34 and above, logs the show events
 * and sets the Compose content. A picked image goes through imagePicker into cropLauncher. The
 * cropped file is copied on the IO dispatcher, and the background state is then updated on the
 * main thread. In the companion, requestPinShortcut either pins at once or runs a one-shot request
 * flow, and pinShortcut renders the icon bitmap and passes it to PinShortcutUseCase.
 */
package fendedor.ios.widget.topwidgets.ui.activity.icon

import actions.ResultAction
import app.widget.domain.PinShortcutUseCase
import app.widget.domain.UpdateResult
import android.content.Intent
import android.graphics.drawable.Icon
import android.os.Build
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.lifecycle.eventFlow
import androidx.lifecycle.lifecycleScope
import background.BackgroundSelection
import background.BackgroundSource
import background.BackgroundType
import fendedor.ios.widget.topwidgets.ui.activity.crop.SquareCropImageContract
import components.EditorUiController
import dagger.hilt.android.AndroidEntryPoint
import flows.ConstantProvider
import usecase.formatShortcutLabel
import iconedit.CaptureCallback
import iconedit.CaptureLifecycleHandler
import iconedit.PinFlowError
import iconedit.PinFlowStart
import iconedit.PinFlowStep
import iconedit.PinRequestFlow
import iconedit.PinShortcutAction
import iconedit.renderIconBitmap
import icons.IconRepository
import imagepick.ImagePickHandler
import imagepick.ImagePicker
import imagepick.ImageSourceHandler
import imagepick.PinState
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.AppLogger as AppLog
import selection.SelectionUpdate
import shortcut.IconShortcut
import shortcuts.ShortcutPermissions
import state.BackgroundUpdate
import tracking.EventLogger
import usecase.CopyCroppedImageUseCase
import usecase.GetFancyFontListUseCase
import userdata.UserDataRepository

@AndroidEntryPoint
class CustomIconEditActivity : Hilt_CustomIconEditActivity() {

    val viewModel: CustomIconEditViewModel by viewModels()

    @Inject lateinit var userDataRepo: UserDataRepository
    @Inject lateinit var iconRepository: IconRepository
    @Inject lateinit var copyCroppedImageUseCase: CopyCroppedImageUseCase
    @Inject lateinit var pinShortcutUseCase: PinShortcutUseCase
    @Inject lateinit var getFancyFontListUseCase: GetFancyFontListUseCase

    /**
     * The launcher is registered in a property initializer, so registration happens before the
     * activity is started, as registerForActivityResult requires. If the copy returns null, an
     * error is logged and the state is left unchanged.
     */
    private val cropLauncher = registerForActivityResult(SquareCropImageContract()) { croppedPath ->
        lifecycleScope.launch(Dispatchers.IO) {
            val savedPath = copyCroppedImageUseCase(croppedPath)
            if (savedPath == null) {
                AppLog.tag("CustomIconEditActivity")
                AppLog.error("Failed to copy cropped image to persistent storage")
                return@launch
            }
            // Event logging and both state updates switch back to the main thread; the background
            // is set before the selection is switched to CUSTOM_IMAGE.
            withContext(Dispatchers.Main) {
                EventLogger.log("diy_icon_background", null)
                EventLogger.log("diy_icon_background_photo_success", null)
                val background = BackgroundSource.Custom(savedPath, "")
                viewModel.updateState(BackgroundUpdate(background, 5))
                viewModel.updateState(SelectionUpdate(BackgroundSelection(BackgroundType.CUSTOM_IMAGE, 0), 7))
            }
        }
    }
    val imagePickHandler = ImagePickHandler(this)
    val imageSourceHandler = ImageSourceHandler(this)
    /**
     * imagePicker is given cropLauncher, so images it picks go through cropping and then the copy
     * step above.
     */
    val imagePicker = ImagePicker(cropLauncher, this)
    val uiController = EditorUiController()

    /**
     * Only the one result code checked below is forwarded to imagePicker, with false as its first
     * argument; any other result stops after super.
     */
    override fun onActivityResult(i: Int, i1: Int, intent: Intent?) {
        super.onActivityResult(i, i1, intent)
        // Result code handled by the image picker
        if (i1 == 286326784) imagePicker.onResult(false, imageSourceHandler, this.imagePickHandler, ResultAction(this, 8))
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        enableEdgeToEdge()

        // State collection runs in lifecycleScope, so it stops when the activity is destroyed, and
        // it starts before the content is set.
        viewModel.uiState.onEach(IconStateCollector(this, null)).launchIn(lifecycleScope)

        userDataRepo.refresh()
        // FLAG_SECURE
        window.setFlags(8192, 8192)
        // CaptureCallback is created and fed lifecycle events only on API level 34 and above;
        // older versions register nothing here.
        if (Build.VERSION.SDK_INT >= 34) {
            val captureCallback = CaptureCallback(this)
            lifecycle.eventFlow.onEach(CaptureLifecycleHandler(this, captureCallback, null)).launchIn(lifecycleScope)
        }

        // The source is null when the extra is missing and is logged as it is, next to an "all"
        // event.
        val source = intent.getStringExtra("extra_source")
        EventLogger.log("diy_icon_show", "all")
        EventLogger.log("diy_icon_show", source)
        setContent {
            CustomIconEditScreen(viewModel, uiController)
        }
    }

    companion object {
        fun requestPinShortcut(activity: CustomIconEditActivity, shortcut: IconShortcut) {
            val pinAction = PinShortcutAction(PinState(), activity, shortcut)

            // Only the second permission state pins right away; the others go through the request flow
            when (ShortcutPermissions.check(activity).ordinal) {
                0, 2 -> Unit
                // In this branch the shortcut is pinned at once and the method returns, skipping
                // the request flow.
                1 -> {
                    pinAction.invoke()
                    return
                }
                else -> throw NoWhenBranchMatchedException()
            }
            // onStart runs PinFlowStart before the first value, take(1) stops after one emission,
            // and errors go to PinFlowError; the flow is collected in the activity's
            // lifecycleScope.
            val pinRequests = PinRequestFlow(ConstantProvider(Unit, 1), activity, shortcut)
            val firstRequest = pinRequests.onStart(PinFlowStart(activity, null)).take(1)
            firstRequest.onEach(PinFlowStep(activity, pinAction, null)).catch(PinFlowError(activity, null))
                .launchIn(activity.lifecycleScope)
        }

        suspend fun pinShortcut(activity: CustomIconEditActivity, c: IconShortcut): UpdateResult {
            // If the bitmap cannot be rendered, Failure is returned without calling the use case.
            val bitmap = renderIconBitmap(activity, c) ?: return UpdateResult.Failure
            // The label is formatted with the shortcut's font, and the package falls back to the
            // activity's own package name when the shortcut's is null.
            return activity.pinShortcutUseCase(
                c.id,
                Icon.createWithBitmap(bitmap),
                formatShortcutLabel(activity.getFancyFontListUseCase, c.textStyle.font, c.name),
                c.packageName ?: activity.packageName,
                activity.lifecycle.eventFlow
            )
        }
    }
}
