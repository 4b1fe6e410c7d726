/*
 * Callable wrapper that forwards straight to the activity's refresh.
 */
package fendedor.ios.widget.topwidgets.ui.activity.photo

class RefreshActivityAction(val activity: AddPhotoActivity) {
    operator fun invoke() = activity.refresh()
}
