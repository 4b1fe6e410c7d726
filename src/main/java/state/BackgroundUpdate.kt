package state

import background.BackgroundSource

/** An edit of the custom icon: its custom background becomes [background]. */
data class BackgroundUpdate(val background: BackgroundSource, val index: Int)
