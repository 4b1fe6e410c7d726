/*
 * Int callback that starts FeedbackActivity with "debug" and 0, ignoring the value it receives.
 */
package fendedor.ios.widget.topwidgets.debug

import fendedor.ios.widget.topwidgets.FeedbackActivity

class OpenFeedbackAction(private val activity: DebugActivity) : (Int) -> Unit {
  override operator fun invoke(value: Int) {
    FeedbackActivity.Launcher.start(activity, "debug", 0)
  }

}
