/*
 * A function object passed to `HomeScreen` as `onFaqClick`. When invoked, it opens the FAQ screen
 * from the main activity.
 */
package fendedor.ios.widget.topwidgets.ui.activity.main

import fendedor.ios.widget.topwidgets.ui.activity.faq.FAQActivity

class FaqClickHandler(private val activity: MainActivity2): () -> Unit {
    override fun invoke() {
        FAQActivity.Launcher.start(activity)
    }
}
