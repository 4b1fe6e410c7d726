package app.widget.guide

import android.content.Context
import android.widget.Toast
import fendedor.ios.widget.topwidgets.R

/** Tells a user who taps the Widgets tab's add button how a first widget is added. */
fun showAddFirstWidgetOnFirstTime(context: Context) {
    Toast.makeText(context, R.string.home_add_first_widget_tip, Toast.LENGTH_LONG).show()
}
