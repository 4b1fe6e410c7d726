package resources

import fendedor.ios.widget.topwidgets.R

/** The styleable that CircleProgressBarWithNum obtains (res/values/attrs.xml). */
object Attrs {
    @JvmField
    val attrs: IntArray = R.styleable.CircleProgressBarWithNum
}
