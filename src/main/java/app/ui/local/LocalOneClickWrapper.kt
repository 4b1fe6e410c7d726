package app.ui.local

import app.activity.coroutines.WidgetRoutes
import click.OneClickWrapper

/** The screen's click gate: a second tap within half a second of the first is dropped. */
val LocalOneClickWrapper = WidgetRoutes.trackerProvider

/** Runs [action] unless another click went through less than half a second ago. */
fun OneClickWrapper.click(action: () -> Unit) = wrap(action, true)
