package fendedor.ios.widget.topwidgets.ui.activity.subscribe

/** How the retain dialog hands the close back to the paywall (SubscribeActivity::subscribeClose). */
typealias SubscribeCloseRef = (SubscribeViewModel.Origin) -> Unit
