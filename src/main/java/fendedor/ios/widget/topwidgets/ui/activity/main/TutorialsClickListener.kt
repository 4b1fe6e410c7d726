/*
 * Click callback that asks the main view model for the Tutorials dialog.
 */
package fendedor.ios.widget.topwidgets.ui.activity.main

class TutorialsClickListener(private val activity: MainActivity2) : (() -> Unit) {
    override fun invoke() {
        activity.mainViewModel.showDialog(MainViewModel.DialogType.Tutorials)
    }
}
