package selection

import background.BackgroundSelection

/** An edit of the custom icon: the background [selection] changes. */
data class SelectionUpdate(val selection: BackgroundSelection, val index: Int)
