package lambdas

import fendedor.ios.widget.topwidgets.ui.activity.gif.AddGifActivity
import preview.PreviewSource

/** The GIF editor's start: it loads the GIFs it offers. */
class ActivityAction(private val activity: AddGifActivity, private val kind: Int) : () -> Unit {
    override fun invoke() = AddGifActivity.loadPreviewData(PreviewSource.MAIN, activity)
}

/** The intent the editor was opened with, read once. */
class ActivityLazyInit(private val activity: AddGifActivity, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = activity.intent
}
