/*
 * Supplies the same delay value of 50 for every dialog type, whatever type is passed.
 */
package fendedor.ios.widget.topwidgets.ui.activity.main

object DelayProvider : ((MainViewModel.DialogType) -> Long) {
    override fun invoke(it: MainViewModel.DialogType): Long = 50L
}
