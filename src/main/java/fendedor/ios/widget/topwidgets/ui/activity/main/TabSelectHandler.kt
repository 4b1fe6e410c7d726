/*
 * Handles a tab choice in three steps. It clears the view model's tab argument, then selects the
 * tab, then turns off the "v1_usp_ifet" preference the first time any tab other than
 * "widget_screen" is chosen.
 */
package fendedor.ios.widget.topwidgets.ui.activity.main

import utils.saveBoolean

class TabSelectHandler(
    private val activity: MainActivity2,
): (String) -> Unit {
    override fun invoke(tab: String) {
        with(activity) {
            with(mainViewModel) {
                setTabArgument(null)
                selectTab(tab)
            }

            with(preferences) {
                // The flag counts as true until it has been written. After it is saved as false,
                // this check fails, so later calls skip the write. Choosing "widget_screen" never
                // changes the flag.
                if(prefs.getBoolean("v1_usp_ifet", true)) {
                    if(tab != "widget_screen") {
                        prefs.saveBoolean("v1_usp_ifet", false)
                    }
                }
            }
        }
    }
}
