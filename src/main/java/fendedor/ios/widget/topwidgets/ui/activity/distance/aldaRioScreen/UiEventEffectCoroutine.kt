/*
 * Routes each UiEffect from the view model's events flow to its handler for as long as collection
 * runs. State, message and clear-dialog effects are launched in scope so that a slow handler does
 * not hold up the next event, while ShareInfo and OpenSettings run inline. ShareInfo walks a
 * photo-read permission flow that uses a stored request counter to choose between asking directly
 * and sending the user to a settings tips screen with a delayed job. OpenSettings later resumes
 * that flow once the permission is granted. scope must be assigned before invoke is called.
 */
package fendedor.ios.widget.topwidgets.ui.activity.distance.aldaRioScreen

import android.content.Context
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import fendedor.ios.widget.topwidgets.ui.activity.TransparentActivity
import fendedor.ios.widget.topwidgets.ui.activity.crop.CropResultHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import permission.PermType
import permission.PermissionHelperWrapper
import permission.PermissionStatus

class UiEventEffectCoroutine(
    private val viewModel: AldaRioViewModel,
    private val context: Context,
    private val cropLauncher: ManagedActivityResultLauncher<CropResultHolder.Request, CropResultHolder.Result>,
    private val permissionLauncher: ManagedActivityResultLauncher<String, Boolean>,
    private val settingsLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    private val sheetState: M.Z1_2,
    private val uiState: AldaRioViewModel.AldaRioUiState,
    private val snackbarHost: app.widget2.C0_2,
    private val delayHelper: D.J_2,
){
    /**
     * Read when invoke builds the collector, so assigning it afterwards has no effect on a running
     * collection; if it is still unassigned, invoke throws.
     */
    lateinit var scope: CoroutineScope

    // Collects the view model's events and hands each one to UiEventCollector
    suspend operator fun invoke() {
        // Suspends for as long as events keeps emitting; effects are handled one at a time in
        // emission order.
        viewModel.events.collect(
            UiEventCollector(scope, context, cropLauncher, viewModel, permissionLauncher, settingsLauncher, sheetState, uiState, snackbarHost, delayHelper)
        )
    }

    // Handles a single UiEffect emitted by the view model
    class UiEventCollector(
        private val scope: CoroutineScope,
        private val context: Context,
        private val cropLauncher: ManagedActivityResultLauncher<CropResultHolder.Request, CropResultHolder.Result>,
        private val viewModel: AldaRioViewModel,
        private val permissionLauncher: ManagedActivityResultLauncher<String, Boolean>,
        private val settingsLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
        private val sheetState: M.Z1_2,
        private val uiState: AldaRioViewModel.AldaRioUiState,
        private val snackbarHost: app.widget2.C0_2,
        private val delayHelper: D.J_2,
    ): FlowCollector<AldaRioViewModel.UiEffect> {
        override suspend fun emit(value: AldaRioViewModel.UiEffect) {
            // Effects without a branch, including ShareInfoEvent and ShareResult, are ignored
            // here.
            when (value) {
                is AldaRioViewModel.UiEffect.ShowStateEffectData -> {
                    scope.launch {
                        // uiState here is the snapshot passed in at construction, not a live
                        // State.
                        ShowStateEffect(value, viewModel, sheetState, uiState)()
                    }
                }

                is AldaRioViewModel.UiEffect.ShowMessageEffect -> {
                    scope.launch {
                        ShowToastEffect(snackbarHost, value)()
                    }
                }

                is AldaRioViewModel.UiEffect.ShareInfo -> {
                    val permission = PermissionHelperWrapper.checkPermissionFromContext(
                        context,
                        PermType.PHOTO_READ
                    )
                    // Already granted: skip all prompting and go straight to the picker.
                    if (PermissionHelperWrapper.isGranted(permission)) {
                        openImagePicker(context, cropLauncher)
                    } else {
                        val permString = PermType.PHOTO_READ.permission
                        // The counter in prefs stays 0 until the first direct request; once it is
                        // nonzero, later taps take the rationale-or-settings path.
                        if (permission is PermissionStatus.Granted || viewModel.usp.prefs.getInt(0, "v1_usp_tnrps") != 0) {
                            // A denial that reports a rationale gets another direct request; any
                            // other denial goes to the settings tips screen.
                            if (PermissionHelperWrapper.isDeniedWithRationale(permission)) {
                                permissionLauncher.launch(permString)
                            } else {
                                // Replace the pending job with a new delayed one and keep it in the state
                                viewModel.uiState.value.job?.cancel()
                                // The stored job is what ResumeRefreshCoroutine and the
                                // OpenSettings branch cancel later.
                                val job = viewModel.launchDelayedAction(1000L, PermType.PHOTO_READ)
                                viewModel.mutableUiState.update { it.copy(job = job) }

                                // The extras select the permission-setting tips and a refer value;
                                // the activity is launched through settingsLauncher so its result
                                // comes back to this screen's launcher.
                                val intent = Intent(context, TransparentActivity::class.java)
                                intent.putExtra("type", TransparentActivity.TipsType.PHOTO_PERMISSION_SETTING_TIPS)
                                intent.putExtra("refer", "distance_profile")
                                settingsLauncher.launch(intent)
                            }
                        } else {
                            // First request: ask directly and count it
                            permissionLauncher.launch(permString)
                            // Example: a counter of 0 becomes 1, so the next tap without
                            // permission takes the branch above instead.
                            viewModel.usp.prefs.edit("v1_usp_tnrps", viewModel.usp.prefs.getInt(0, "v1_usp_tnrps") + 1, false)
                        }
                    }
                }

                is AldaRioViewModel.UiEffect.OpenSettings -> {
                    // Nothing happens unless the permission is now granted.
                    if (PermissionHelperWrapper.isGranted(
                            PermissionHelperWrapper.checkPermissionFromContext(
                                context,
                                value.permission
                            )
                        )
                    ) {
                        val goSettings = Intent(
                            context,
                            AldaRioActivity::class.java
                        ).apply {
                            // If AldaRioActivity is already in the task, the activities above
                            // it are finished instead of a second copy being stacked.
                            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                        }
                        // Started from the given context; for PHOTO_READ the pending delayed job
                        // is cancelled and the picker is opened right after.
                        context.startActivity(goSettings)
                        if (value.permission == PermType.PHOTO_READ) {
                            viewModel.uiState.value.job?.cancel()
                            openImagePicker(context, cropLauncher)
                        }
                    }
                }

                // ClearDialog is a single object, so it is matched by equality rather than by
                // type.
                AldaRioViewModel.UiEffect.ClearDialog -> {
                    scope.launch {
                        clearDialog(delayHelper)
                    }
                }

                else -> {}
            }
        }
    }
}
