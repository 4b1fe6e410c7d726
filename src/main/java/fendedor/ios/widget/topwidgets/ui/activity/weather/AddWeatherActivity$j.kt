package fendedor.ios.widget.topwidgets.ui.activity.weather
