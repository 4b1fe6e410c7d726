package fendedor.ios.widget.topwidgets.ui.activity

import fendedor.ios.widget.topwidgets.databinding.ActivityWelcomeBinding

// WelcomeActivity's names for the views of activity_welcome (the binding keeps the layout's ids):
// the intro video, the welcome message, the option line under it and the continue button.
val ActivityWelcomeBinding.playerView get() = welcomxxx
val ActivityWelcomeBinding.tvWelcome get() = welcometxt
val ActivityWelcomeBinding.tvOption get() = welcomxx
val ActivityWelcomeBinding.btnContinue get() = welcomxxxx
