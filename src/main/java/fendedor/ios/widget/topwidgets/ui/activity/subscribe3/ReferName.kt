package fendedor.ios.widget.topwidgets.ui.activity.subscribe3

/** The log name of where the paywall was opened from. */
object ReferName {
    fun of(refer: SubscribeViewModel.Refer): String = "refer: ${refer.name.lowercase()}"
}
