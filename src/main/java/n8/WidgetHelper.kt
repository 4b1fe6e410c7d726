package n8

import androidx.activity.ComponentActivity

/** The helper the audio permission screen makes for itself; the screen calls none of its members. */
class WidgetHelper(private val activity: ComponentActivity)
