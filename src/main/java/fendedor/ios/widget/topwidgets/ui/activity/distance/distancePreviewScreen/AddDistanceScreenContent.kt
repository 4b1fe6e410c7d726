/*
 * Builds the distance preview screen. It keeps a remembered permission flag and passes the view
 * model, back navigation, the preview and collect actions and the preview data to
 * AddDistanceScreen. It adds the debug dialog only when the UI state asks for it.
 */
package fendedor.ios.widget.topwidgets.ui.activity.distance.distancePreviewScreen

import kotlin.jvm.internal.Lambda

class AddDistanceScreenContent(
    val activity: AddDistanceActivity,
    val state: Q.r1_2<AddDistanceViewModel.UiState>
) : Lambda<Unit>(2), (Q.k_2, Int) -> Unit {
    override fun invoke(composer: Q.k_2, changed: Int) {
        // Skip the content when nothing changed and the composer allows skipping.
        if ((changed and 0xb) == 2 && composer.r()) {
            composer.w()
        } else {
            val hasPermission = activity.hasLocationPermission()
            // Remembered permission state, recreated whenever the permission flag changes.
            composer.e(734030760)
            val permissionChanged = composer.c(hasPermission)
            var remembered = composer.f()
            if (permissionChanged || remembered === Q.k_2.a_2.a) {
                remembered = O3.A_2.n(activity.hasLocationPermission(), Q.u1_2.a)
                composer.B(remembered)
            }
            val permissionState = remembered as Q.l0_2<*>
            composer.G()
            // The permission flag given to the screen comes from the remembered state, not from a
            // fresh check, so it stays fixed until that state is rebuilt.
            AddDistanceScreenKt.AddDistanceScreen(
                activity.viewModel,
                false,
                activity::onNavigateUpOrBackPressed,
                AddDistancePreviewAction(activity, state),
                AddDistanceCollectAction(activity, state),
                state.value.previewData,
                permissionState.value as Boolean,
                composer,
                8,
                2
            )
            // The dialog is drawn only while isDebugDialogVisible is true, and the
            // ToggleDebugDialogAction passed to it calls the view model's toggleDebugDialog.
            if (state.value.isDebugDialogVisible) {
                X0.c_2.a(
                    ToggleDebugDialogAction(activity),
                    null,
                    Y.b_2.b(composer, 1750687883, AddDistanceDebugContent(activity)),
                    composer,
                    384,
                    2
                )
            }
        }
    }
}
